/*
 * Redraws every NewMoonEdwardProvider_2x2 widget instance each time it receives a broadcast, which
 * the service arranges once a minute through the time tick. It reads the time, converts it to a
 * 12-hour clock, splits hour and minute into digits, looks up flipclock drawables through
 * getNumberResource, and pushes one RemoteViews with a tap handler for AlarmClock to each
 * instance. The time logic matches the provider's onUpdate, so both paths produce the same
 * display.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewMoonEdwardTimetickReceiver_2x2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_newmoon_edward_2x2);
        // Fetched on every tick, so newly added or removed instances are covered; with none placed
        // the loop does nothing.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.
                getApplicationContext(), NewMoonEdwardProvider_2x2.class));

        // Same default-zone 24-hour format as the provider, so hours arrive as 00 to 23.
        String currentTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());

        android.util.Log.v("clockwidget", "NewMoonEdward: " + currentTimeString );

        String[] cTime = currentTimeString.split(":");

        int hour = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);

        int ampm = R.drawable.flipclock_am;
        // Same mapping as the provider: 15 becomes 3 PM, 12 stays 12 PM, and 0 becomes 12 AM.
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
        // Integer division splits the values: at 3:58 the digits are 0, 3, 5 and 8.
        int hour2_digit = hour - (hour1_digit * 10);
        int minute1_digit = minutes / 10;
        int minute2_digit = minutes - (minute1_digit * 10);

        // After the mapping the hour tens digit is 0 or 1, and 0 still draws flipclock_0.
        if (hour1_digit == 0)
            hour1_digit = R.drawable.flipclock_0;
        else
            hour1_digit = getNumberResource(hour1_digit);
        hour2_digit = getNumberResource(hour2_digit);
        minute1_digit = getNumberResource(minute1_digit);
        minute2_digit = getNumberResource(minute2_digit);

        // Unlike the provider's loop, this one does not start the service.
        for (int appWidgetId : appWidgetIds) {
            android.util.Log.v("clockwidget", "appWidgetId: " + appWidgetId);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                Intent alarmIntent = new Intent(context, AlarmClock.class);
                // Request code 0 and no flags, giving the same tap target on each pass.
                PendingIntent pAlarmIntent = PendingIntent.getActivity(context, 0, alarmIntent, 0);

                views.setImageViewResource(R.id.newmoon_edward_2x2_hour1_imageview, hour1_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_hour2_imageview, hour2_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_minute1_imageview, minute1_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_minute2_imageview, minute2_digit);
                views.setImageViewResource(R.id.newmoon_edward_2x2_ampm_imageview, ampm);

                views.setOnClickPendingIntent(R.id.widget_newmoon_edward_2x2_relativelayout, pAlarmIntent);

                // All instances receive the same views and so show this minute's time.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Returns the flipclock drawable for a digit 0 to 9, or -1 outside that range.
     */
    public int getNumberResource(int num) {
        int resource = -1;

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
