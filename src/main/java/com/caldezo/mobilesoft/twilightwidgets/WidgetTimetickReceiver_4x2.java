/*
 * Redraws every placed 4x2 widget each time the minute tick arrives, using the layout each one has
 * saved in SFPreferences. It repeats the layout-to-WidgetUpdate choice of
 * WidgetProvider_4x2.updateAppWidget but does not start the service, since the service is what
 * registered it. The two switches must be changed together or a widget would look different after
 * the next tick.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetTimetickReceiver_4x2 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Initialize appWidget manager
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);

		// Get all instances
		final int[] appWidgetIds = appWidgetManager
				.getAppWidgetIds(new ComponentName(context
						.getApplicationContext(), WidgetProvider_4x2.class));

		// Update instances
		for (int id : appWidgetIds) {
			// An invalid id has no stored layout.
			if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
				// Get layout from preferences
				int layout = SFPreferences.loadLayoutPref(
						context, id);

				// Build update
				switch (layout) {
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
				
				// An id with no saved entry reads as widget_bella_and_edward_4x1, a 4x1 layout
				// that matches no case here, so it lands here and is drawn with
				// BellaNEdwardBNW_4x2, just as when no time tick has yet followed the provider's
				// own update.
				default:
					WidgetUpdate.BellaNEdwardBNW_4x2(context,appWidgetManager, id);
					break;
				}
			}
		}
	}
}
