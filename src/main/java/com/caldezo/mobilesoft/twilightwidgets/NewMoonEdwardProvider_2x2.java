/*
 * Draws a flip-clock style time on each instance of this 2x2 widget, turning the current time into
 * four digit images and an AM/PM image in a RemoteViews layout. onUpdate draws once and starts
 * NewMoonEdwardService_2x2, whose receiver repaints every minute with the same logic. onReceive
 * handles the widget broadcasts itself: an update redraws all instances of this provider, and
 * disabling stops the service. Tapping the widget opens the AlarmClock activity.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewMoonEdwardProvider_2x2 extends AppWidgetProvider {

    /**
     * Tag for the verbose logs written in onReceive.
     */
    private String LOG_TAG = "clockwidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {

        // One RemoteViews is filled once and sent to every instance, so all show the same time.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_newmoon_edward_2x2);
        // Default time zone, 24-hour field: cTime[0] runs 00 to 23, cTime[1] 00 to 59.
        String currentTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());

        String[] cTime = currentTimeString.split(":");

        int hour = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);

        int ampm = R.drawable.flipclock_am;
        // 12-hour conversion: 13 to 23 lose 12 and show PM, 12 stays PM, 0 becomes 12 AM, 1 to 11
        // stay AM; 21:40 becomes 9 PM.
        if (hour > 12) {
            hour = hour - 12;
            ampm = R.drawable.flipclock_pm;
        } else if (hour == 12) {
            ampm = R.drawable.flipclock_pm;
        } else if (hour == 0) {
            hour = 12;
            ampm = R.drawable.flipclock_am;
        } else {
            ampm = R.drawable.flipclock_am;
        }

        // split hour and minute into single digits
        int hour1_digit = hour / 10;
        // Integer division gives tens and ones; with hour 1 to 12 the tens digit is 0 or 1, so
        // 9:40 splits into 0, 9, 4, 0.
        int hour2_digit = hour - (hour1_digit * 10);
        int minute1_digit = minutes / 10;
        int minute2_digit = minutes - (minute1_digit * 10);

        // The digit variables now hold drawable ids; a zero tens digit still shows flipclock_0, so
        // 9:40 appears as 09:40.
        if (hour1_digit == 0)
            hour1_digit = R.drawable.flipclock_0;
        else
            hour1_digit = getNumberResource(hour1_digit);
        hour2_digit = getNumberResource(hour2_digit);
        minute1_digit = getNumberResource(minute1_digit);
        minute2_digit = getNumberResource(minute2_digit);

        // Invalid ids are skipped, and an empty array updates nothing and starts no service.
        for (int appWidgetId : appWidgetIds) {

            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                Intent intent = new Intent(context, NewMoonEdwardService_2x2.class);
                // A service already running is not created again, so repeated starts register its
                // receiver only once.
                context.startService(intent);

                Intent alarmIntent = new Intent(context, AlarmClock.class);
                // Request code 0 and no flags, so each pass builds an equal PendingIntent.
                PendingIntent pAlarmIntent = PendingIntent.getActivity(context, 0, alarmIntent, 0);

                views.setImageViewResource(R.id.newmoon_edward_2x2_hour1_imageview, hour1_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_hour2_imageview, hour2_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_minute1_imageview, minute1_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_minute2_imageview, minute2_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_ampm_imageview, ampm);

                views.setOnClickPendingIntent(R.id.widget_newmoon_edward_2x2_relativelayout, pAlarmIntent);

                // Pushes the images and the tap handler for this instance to the home screen.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Replaces the base class dispatch: deleted and enabled are ignored, disabled stops the
     * service, update redraws, and other actions do nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ComponentName cn = new ComponentName(context, NewMoonEdwardProvider_2x2.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        String action = intent.getAction();
        android.util.Log.v(LOG_TAG, "intent: " + action);

        // Used only for logging; -1 when the broadcast carries no id.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        android.util.Log.v(LOG_TAG, "appWidgetId: " + appWidgetId);

        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED) ||
                action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        {
            // Nothing to do here
        }
        else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
            onDisabled(context);
        }
        else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // Redraws every placed instance of this provider rather than the ids carried in the
            // broadcast.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    /**
     * Reached through onReceive after the last instance is removed; stopping the service lets its
     * onDestroy unregister the minute receiver.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Intent intent = new Intent(context, NewMoonEdwardService_2x2.class);
        context.stopService(intent);
    }

    /**
     * Maps one digit to its flipclock drawable id.
     */
    public int getNumberResource(int num) {
        int resource = -1;

        // Returns -1 outside 0 to 9; onUpdate only passes digits from the splits above.
        if (num > 9 || num < 0) return resource;

        switch (num) {
            case 0:
                resource = R.drawable.flipclock_0;
                break;
            case 1:
                resource = R.drawable.flipclock_1;
                break;
            case 2:
                resource = R.drawable.flipclock_2;
                break;
            case 3:
                resource = R.drawable.flipclock_3;
                break;
            case 4:
                resource = R.drawable.flipclock_4;
                break;
            case 5:
                resource = R.drawable.flipclock_5;
                break;
            case 6:
                resource = R.drawable.flipclock_6;
                break;
            case 7:
                resource = R.drawable.flipclock_7;
                break;
            case 8:
                resource = R.drawable.flipclock_8;
                break;
            case 9:
                resource = R.drawable.flipclock_9;
                break;
            default:
                resource = R.drawable.flipclock_0;
                break;
        }

        return resource;
    }
}
