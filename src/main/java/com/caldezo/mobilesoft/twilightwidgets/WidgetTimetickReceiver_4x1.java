/*
 * Redraws every placed 4x1 widget each time the minute tick arrives, using the layout each one has
 * saved in SFPreferences. It repeats the layout-to-WidgetUpdate choice of
 * WidgetProvider_4x1.updateAppWidget but does not start the service, since the service is what
 * registered it. The two switches must be changed together or a widget would look different after
 * the next tick.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetTimetickReceiver_4x1 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Initialize appWidget manager
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);

		// Get all instances
		final int[] appWidgetIds = appWidgetManager
				.getAppWidgetIds(new ComponentName(context
						.getApplicationContext(), WidgetProvider_4x1.class));

		// Update instances
		for (int id : appWidgetIds) {
			// An invalid id has no stored layout.
			if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
				// Get layout from preferences
				int layout = SFPreferences.loadLayoutPref(
						context, id);

				// Build update
				switch (layout) {
				case R.layout.widget_bella_and_edward_4x1:
					WidgetUpdate.BellaNEdwardLaying_4x1(context,
							appWidgetManager, id);
					break;

				case R.layout.widget_wolfnmoon_4x1:
					WidgetUpdate.JacobProtects_4x1(context,
							appWidgetManager, id);
					break;

				case R.layout.widget_bella_and_edward_tree_4x1:
					WidgetUpdate.BellaNEdwardTree_4x1(context,
							appWidgetManager, id);
					break;

				case R.layout.widget_edward_smolder_4x1:
					WidgetUpdate.EdwardSmolder_4x1(context,
							appWidgetManager, id);
					break;

				// Reached only for a saved layout outside this list, such as a 4x2 one; an id with
				// no entry reads as widget_bella_and_edward_4x1 and matches the first case.
				default:
					WidgetUpdate.BellaNEdwardLaying_4x1(context,
							appWidgetManager, id);
					break;
				}
			}
		}
	}
}
