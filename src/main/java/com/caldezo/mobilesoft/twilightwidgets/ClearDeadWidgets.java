/*
 * Shows a button and a text log; pressing the button asks AppWidgetManager for every widget id
 * bound to WidgetProvider_4x2 and frees each one through an AppWidgetHost, logging one line per
 * id.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClearDeadWidgets extends Activity
{
	private TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);	
		
		Button btn = new Button(this);
		btn.setText("Clear Widgets");
		btn.setOnClickListener(clicked);
		btn.setHeight(100);
		// Kept in a field because the click listener, created with the object, writes to it;
		// clicks only arrive after onCreate has set it.
		tv = new TextView(this);		
		ll.addView(btn);
		ll.addView(tv);
		
		setContentView(ll);
	}
	
	View.OnClickListener clicked = new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{
			String output = "Starting Clearing...\n";
			tv.setText(output);
			
			ComponentName comp4x2 = new ComponentName(getApplicationContext(), WidgetProvider_4x2.class);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
			// With no placed 4x2 widgets the array is empty, the loop is skipped and only the
			// start and completion lines appear.
			int[] appWidgetIds4x2 = appWidgetManager.getAppWidgetIds(comp4x2);
			AppWidgetHost host = new AppWidgetHost(getApplicationContext(), 0);
			for(int i: appWidgetIds4x2)
			{
				Log.v("AppWidgetId " + i + " is cleared");
				output += "AppWidgetId " + i + " is cleared\n";
				tv.setText(output);
				
				host.deleteAppWidgetId(i);
			}
			output += "Clearing Complete!!!";
			tv.setText(output);
		}
	};
}
