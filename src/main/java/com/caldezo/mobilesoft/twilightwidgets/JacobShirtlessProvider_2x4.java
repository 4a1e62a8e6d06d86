/*
 * Draws a digital clock on each home-screen instance of this widget by turning the current time
 * into four digit images plus an AM/PM image in a RemoteViews layout. onUpdate draws once and
 * starts JacobShirtlessService_2x4, whose receiver repaints the widgets every minute with the same
 * logic. onReceive handles the widget broadcasts itself: an update redraws every instance of this
 * provider, and disabling stops the service. Tapping the widget opens the AlarmClock activity.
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

public class JacobShirtlessProvider_2x4 extends AppWidgetProvider {

    /**
     * Tag for the verbose logs written in onReceive.
     */
    private String LOG_TAG = "clockwidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {

        // One RemoteViews is filled once and sent to every instance, so all instances show the
        // same time and the same tap target.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_jacob_shirtless_2x4);
        // Formatted in the device's default time zone with a 24-hour hour field, so cTime[0] is 00
        // to 23 and cTime[1] is 00 to 59.
        String currentTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());

        String[] cTime = currentTimeString.split(":");

        int hour = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);

        int ampm = R.drawable.blue_small_am;
        // Converts to a 12-hour clock: 13 to 23 lose 12 and show PM, 12 stays and shows PM, 0
        // becomes 12 with AM, and 1 to 11 stay AM; for example 13:07 becomes 1 PM and 00:30
        // becomes 12 AM.
        if (hour > 12) {
            hour = hour - 12;
            ampm = R.drawable.blue_small_pm;
        } else if (hour == 12) {
            ampm = R.drawable.blue_small_pm;
        } else if (hour == 0) {
            hour = 12;
            ampm = R.drawable.blue_small_am;
        } else {
            ampm = R.drawable.blue_small_am;
        }

        // split hour and minute into single digits
        int hour1_digit = hour / 10;
        // Tens and ones digits by integer division; hour is now 1 to 12, so hour1_digit is 0 or 1,
        // and minutes 0 to 59 give minute1_digit 0 to 5. For 1:07 this yields 0, 1, 0, 7.
        int hour2_digit = hour - (hour1_digit * 10);
        int minute1_digit = minutes / 10;
        int minute2_digit = minutes - (minute1_digit * 10);

        // From here on the digit variables hold drawable ids instead of digits; a leading hour
        // zero still shows the zero image, so 1:07 displays as 01:07.
        if (hour1_digit == 0)
            hour1_digit = R.drawable.blue_small_0;
        else
            hour1_digit = getNumberResource(hour1_digit);
        hour2_digit = getNumberResource(hour2_digit);
        minute1_digit = getNumberResource(minute1_digit);
        minute2_digit = getNumberResource(minute2_digit);

        // Ids equal to INVALID_APPWIDGET_ID are skipped; an empty array updates nothing and starts
        // no service.
        for (int appWidgetId : appWidgetIds) {

            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                // Requested once per valid instance; a service that is already running is not
                // created again, so its minute receiver is registered only once.
                Intent intent = new Intent(context, JacobShirtlessService_2x4.class);
                context.startService(intent);

                Intent alarmIntent = new Intent(context, AlarmClock.class);
                // Request code 0 and no flags, so each pass builds an equal PendingIntent for the
                // same activity.
                PendingIntent pAlarmIntent = PendingIntent.getActivity(context, 0, alarmIntent, 0);

                views.setImageViewResource(R.id.widget_jacob_shirtless_2x4_hour1_imageview, hour1_digit);
                views.setImageViewResource(R.id.widget_jacob_shirtless_2x4_hour2_imageview, hour2_digit);
                views.setImageViewResource(R.id.widget_jacob_shirtless_2x4_minute1_imageview, minute1_digit);
                views.setImageViewResource(R.id.widget_jacob_shirtless_2x4_minute2_imageview, minute2_digit);
                views.setImageViewResource(R.id.widget_jacob_shirtless_2x4_ampm_imageview, ampm);

                views.setOnClickPendingIntent(R.id.widget_jacob_shirtless_2x4_relativelayout, pAlarmIntent);

                // Pushes the images and the tap handler to the home screen for this instance.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Replaces the base class dispatch: deleted and enabled broadcasts are ignored, disabled stops
     * the service, update redraws, and any other action has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ComponentName cn = new ComponentName(context, JacobShirtlessProvider_2x4.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        String action = intent.getAction();
        android.util.Log.v(LOG_TAG, "intent: " + action);

        // Read only for the log; -1 when the broadcast carries no id.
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
            // Ignores the ids carried by the broadcast and redraws every instance of this provider
            // currently placed.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    /**
     * Reached through onReceive when the last instance of this widget is removed; stopping the
     * service lets its onDestroy unregister the minute receiver.
     */
    @Override
    public void onDisabled(Context context) {

        super.onDisabled(context);

        Intent intent = new Intent(context, JacobShirtlessService_2x4.class);
        context.stopService(intent);
    }

    /**
     * Maps a single digit to its blue_small drawable id.
     */
    public int getNumberResource(int num) {
        int resource = -1;

        // Values outside 0 to 9 return -1; onUpdate only passes digits produced by the splits
        // above.
        if (num > 9 || num < 0) return resource;

        switch (num) {
            case 0:
                resource = R.drawable.blue_small_0;
                break;
            case 1:
                resource = R.drawable.blue_small_1;
                break;
            case 2:
                resource = R.drawable.blue_small_2;
                break;
            case 3:
                resource = R.drawable.blue_small_3;
                break;
            case 4:
                resource = R.drawable.blue_small_4;
                break;
            case 5:
                resource = R.drawable.blue_small_5;
                break;
            case 6:
                resource = R.drawable.blue_small_6;
                break;
            case 7:
                resource = R.drawable.blue_small_7;
                break;
            case 8:
                resource = R.drawable.blue_small_8;
                break;
            case 9:
                resource = R.drawable.blue_small_9;
                break;
            default:
                resource = R.drawable.blue_small_0;
                break;
        }

        return resource;
    }
}
