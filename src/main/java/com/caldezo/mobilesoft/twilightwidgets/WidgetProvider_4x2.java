/*
 * Draws the 4x2 widgets and manages their saved layouts and the service that keeps them refreshed.
 * onReceive replaces the base class dispatch: a delete drops that widget's saved layout, disabling
 * stops WidgetService_4x2, and an update redraws every 4x2 widget through updateAppWidget.
 * updateAppWidget reads the layout saved in SFPreferences, calls the matching WidgetUpdate method
 * and then starts the service, whose time-tick receiver redraws the same widgets each minute.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetProvider_4x2 extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName cn = new ComponentName(context,
				WidgetProvider_4x2.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		String action = intent.getAction();
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			// When the id is absent, -1 removes the key "layout_-1", which does nothing.
			final int appWidgetId = intent
					.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			onDelete(context, appWidgetId);
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {

		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
			onDisabled(context);
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			// The ids come from the manager for this provider's component, not from the intent, so
			// every placed 4x2 widget is redrawn.
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
			onUpdate(context, appWidgetManager, appWidgetIds);
		}
	}

	public void onDelete(Context context, int appWidgetId) {
		SFPreferences
				.deleteLayoutPref(context, appWidgetId);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		final Intent intent = new Intent(context, WidgetService_4x2.class);
		context.stopService(intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		for (int id : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, id);
		}
	}

	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int id) {
		// Get layout from preferences
		int layout = SFPreferences.loadLayoutPref(
				context, id);

		// Build update
		switch(layout) {
		case R.layout.widget_edward_eclipse_4x2:
			WidgetUpdate.EdwardEclipse_4x2(context,
					appWidgetManager, id);
			break;
			
		case R.layout.widget_wolfpack_4x2:
			WidgetUpdate.WolfPack_4x2(context,appWidgetManager, id);
			break;
			
		case R.layout.widget_wolfnmoon:
			WidgetUpdate.WolfNMoon_4x2(context,appWidgetManager, id);
			break;
			
		case R.layout.widget_countdown_4x2:
			WidgetUpdate.CountDown_4x2(context,appWidgetManager, id);
			break;
			
		case R.layout.widget_volturi_2x2:
			WidgetUpdate.Volturi_4x2(context,appWidgetManager, id);
			break;
			
		case R.layout.widget_bellanedward_chess_4x2:
			WidgetUpdate.BellaNEdwardChess_4x2(context,appWidgetManager, id);
			break;
			
		case R.layout.widget_bellanedward_bnw_4x2:
			WidgetUpdate.BellaNEdwardBNW_4x2(context,appWidgetManager, id);
			break;
			
			
			
		// For an id with no saved entry, loadLayoutPref returns widget_bella_and_edward_4x1, a 4x1
		// layout that matches no case here, so that widget is drawn with BellaNEdwardBNW_4x2, the
		// same as one saved as widget_bellanedward_bnw_4x2.
		default:
			WidgetUpdate.BellaNEdwardBNW_4x2(context,appWidgetManager, id);
			break;
		}
		

		// Started after each widget is drawn; starting a service that is already running does not
		// call its onCreate again, so only one receiver gets registered.
		final Intent serv = new Intent(context, WidgetService_4x2.class);
		context.startService(serv);
	}
}
