/*
 * Builds and sends the RemoteViews for a set of home-screen widgets, one static method per widget
 * layout. Each clock method reads the local time of day, turns it into a 12-hour reading, splits
 * hours and minutes into tens and units digits, and maps each digit to a drawable through one of
 * the get*NumberResource lookups before setting those images and an AM/PM image. The countdown
 * method instead works out days, hours and minutes left until midnight at the start of a fixed day
 * of the current year. Every widget method adds a tap action that opens the AlarmClock activity
 * and ends with AppWidgetManager.updateAppWidget, so all view changes have to be made on the
 * RemoteViews before that call. No state is kept between calls, and each call starts from a fresh
 * RemoteViews of its own layout.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static methods and no fields, so callers pass the context, manager and widget id on
 * every call.
 */
public class WidgetUpdate {
	
	/**
	 * Shows the current time as h:mm with blue digit images and a blue AM/PM image in the given
	 * widget. For hours 1-9 the leading hour digit is blank. The view ids set below belong to the
	 * widget_bella_and_edward_4x1 layout.
	 */
	public static void BellaNEdwardLaying_4x1(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_bella_and_edward_4x1);
		// Uses the default time zone, so this is the device's local wall-clock time. HH gives
		// 00-23, so the parsed hours fall in 0-23. A new formatter is made on each call, so no
		// formatter instance is shared.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "BellaAndEdwardTimetick: " + currentTimeString);
        // The split gives three fields. Only hours [0] and minutes [1] are parsed, and the seconds
        // appear only in the log line above.
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        // Each branch of the chain below assigns ampm, so the -1 never reaches
        // setImageViewResource.
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	// 13-23 become 1-11 PM, for example 23 becomes 11 with the PM image.
        	hours = hours - 12;
        	ampm = R.drawable.blue_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.blue_pm;
        }
        else {
        	ampm = R.drawable.blue_am;
	       	// Hour 0 is shown as 12 with the AM image, so 00:30 reads 12:30 AM.
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        // Splits into tens and units. hours - 10*hour1 equals hours % 10. Example: 21:07 gives
        // hours 9 and PM, so hour1 0, hour2 9, minute1 0, minute2 7. At 12:45, hour1 is 1 and
        // hour2 is 2.
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        // From here on, hour1 holds a drawable id instead of a digit. A tens digit of 0 (hours
        // 1-9) takes the red_blank image, so 9:07 shows with an empty first place rather than a
        // zero.
        if(hour1 == 0)
        	hour1 = R.drawable.red_blank;
        else	{
        	hour1 = getBlueNumberResource(hour1);
        }
        // With hours 1-12 and minutes 0-59, every value passed here is 0-9, inside the lookup's
        // range.
        hour2 = getBlueNumberResource(hour2);
        minute1 = getBlueNumberResource(minute1);
        minute2 = getBlueNumberResource(minute2);
        
        // An explicit intent for the AlarmClock activity serves as the widget's tap action.
        Intent intent = new Intent(context, AlarmClock.class);
		// Request code 0 and the same explicit intent are used in every widget method. Under
		// PendingIntent matching rules, all these calls therefore refer to one shared
		// PendingIntent rather than one per widget.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		// The setters are only recorded as actions on updateViews. They take effect when
		// updateViews is sent below.
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_4x1_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_4x1_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_4x1_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_4x1_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_4x1_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_bella_and_edward_laying_relativelayout, pendingIntent);
		// Sends the full view set for this one widget id and replaces what it showed before, so a
		// setter placed after this call would not be part of this update.
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Follows the same steps as BellaNEdwardLaying_4x1, including blue digits and the blank
	 * leading hour, but uses the widget_bella_and_edward_tree_4x1 layout and its view ids. It
	 * writes the same log tag text.
	 */
	public static void BellaNEdwardTree_4x1(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_bella_and_edward_tree_4x1);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "BellaAndEdwardTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.blue_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.blue_pm;
        }
        else {
        	ampm = R.drawable.blue_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        // As in the other blue clocks, a zero tens digit for hours 1-9 becomes the red_blank
        // image.
        if(hour1 == 0)
        	hour1 = R.drawable.red_blank;
        else	{
        	hour1 = getBlueNumberResource(hour1);
        }
        hour2 = getBlueNumberResource(hour2);
        minute1 = getBlueNumberResource(minute1);
        minute2 = getBlueNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_tree_4x1_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_tree_4x1_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_tree_4x1_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_tree_4x1_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_bella_and_edward_tree_4x1_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_bella_and_edward_tree_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Does the same work as BellaNEdwardLaying_4x1 with blue digits, filling the
	 * widget_edward_smolder_4x1 layout and its view ids instead.
	 */
	public static void EdwardSmolder_4x1(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_edward_smolder_4x1);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "BellaAndEdwardTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.blue_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.blue_pm;
        }
        else {
        	ampm = R.drawable.blue_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        if(hour1 == 0)
        	hour1 = R.drawable.red_blank;
        else	{
        	hour1 = getBlueNumberResource(hour1);
        }
        hour2 = getBlueNumberResource(hour2);
        minute1 = getBlueNumberResource(minute1);
        minute2 = getBlueNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_edward_smolder_4x1_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_edward_smolder_4x1_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_edward_smolder_4x1_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_edward_smolder_4x1_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_edward_smolder_4x1_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_edward_smolder_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);	
	}
	
	/**
	 * Does the same 12-hour work as the blue clocks, but takes its digit and AM/PM images from the
	 * red set and fills the widget_wolfnmoon_4x1 layout.
	 */
	public static void JacobProtects_4x1(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_wolfnmoon_4x1);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "WolfnMoonTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.red_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.red_pm;
        }
        else {
        	ampm = R.drawable.red_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        // A zero tens digit still becomes red_blank, and the other digits go through
        // getRedNumberResource.
        if(hour1 == 0)
        	hour1 = R.drawable.red_blank;
        else	{
        	hour1 = getRedNumberResource(hour1);
        }
        hour2 = getRedNumberResource(hour2);
        minute1 = getRedNumberResource(minute1);
        minute2 = getRedNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_wolfnmoon_4x1_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_wolfnmoon_4x1_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_wolfnmoon_4x1_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_wolfnmoon_4x1_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_wolfnmoon_4x1_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_wolfnmoon_4x1_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);	
	}
	
	/**
	 * Shows red digits and red AM/PM images in the widget_bellanedward_bnw_4x2 layout. Unlike the
	 * 4x1 clocks, it keeps a leading zero, so 9:07 shows as 09:07.
	 */
	public static void BellaNEdwardBNW_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_bellanedward_bnw_4x2);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "BellaNEdwardBNWTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.red_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.red_pm;
        }
        else {
        	ampm = R.drawable.red_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        // red_0 is the same image that getRedNumberResource(0) returns, so the tens place always
        // shows a digit.
        if(hour1 == 0)
        	hour1 = R.drawable.red_0;
        else	{
        	hour1 = getRedNumberResource(hour1);
        }
        hour2 = getRedNumberResource(hour2);
        minute1 = getRedNumberResource(minute1);
        minute2 = getRedNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_bellanedward_bnw_4x2_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_bellanedward_bnw_4x2_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_bellanedward_bnw_4x2_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_bellanedward_bnw_4x2_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_bellanedward_bnw_4x2_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_bellanedward_bnw_4x2_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Matches BellaNEdwardBNW_4x2 step for step, leading zero included, but fills the
	 * widget_bellanedward_chess_4x2 layout. It also logs with the same tag text.
	 */
	public static void BellaNEdwardChess_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_bellanedward_chess_4x2);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "BellaNEdwardBNWTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.red_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.red_pm;
        }
        else {
        	ampm = R.drawable.red_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        if(hour1 == 0)
        	hour1 = R.drawable.red_0;
        else	{
        	hour1 = getRedNumberResource(hour1);
        }
        hour2 = getRedNumberResource(hour2);
        minute1 = getRedNumberResource(minute1);
        minute2 = getRedNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_bellanedward_chess_4x2_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_bellanedward_chess_4x2_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_bellanedward_chess_4x2_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_bellanedward_chess_4x2_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_bellanedward_chess_4x2_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_bellanedward_chess_4x2_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Shows days, hours and minutes left until midnight at the start of a fixed day of the current
	 * year, each as two orange digit images. Once that moment has passed, it shows all zeros.
	 */
	public static void CountDown_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_countdown_4x2);
		
		// Both calendars start at now. Only event is moved to the target day, and today keeps the
		// current time.
		Calendar event = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		//  sets event time for midnight on release day
		event.set(event.get(Calendar.YEAR), 10, 18, 0, 0, 0);
		// The count compares DAY_OF_YEAR only, so it turns negative once the target day has come
		// or passed in this year. Example: at 13:20 two days before the target day, this gives 2 -
		// 1 = 1, and the block below adds 10:40, for 1 day 10:40.
		int daysLeft = event.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) - 1;	// today is counted by the hours left
		// HOUR_OF_DAY 0-23 gives 1-24 here, and MINUTE 0-59 gives 1-60 below.
		int hourLeft = 24 - today.get(Calendar.HOUR_OF_DAY);
		int minuteLeft = 60 - today.get(Calendar.MINUTE);
		// At 13:20, hourLeft is 11 and minuteLeft is 40. The else branch then drops hourLeft to
		// 10, giving 10:40 until midnight. On the hour, 13:00 gives 11:00. At exactly 00:00,
		// today is counted as a full day and no hours or minutes are left over.
		if(hourLeft == 24 && minuteLeft == 60)	{	// edge case at midnight
			// Example: at exactly 00:00 the day before the target day, the day difference is 1, so
			// daysLeft starts at 0 and is raised to 1 full day.
			hourLeft = 0;
			minuteLeft = 0;
			daysLeft++;
		}
		else if(minuteLeft < 60)
			hourLeft--;
		else
			minuteLeft = 0;
		// On the target day itself daysLeft is -1 and is cleared here. At exactly 00:00 of that
		// day, the midnight branch has already raised it to 0, so both cases show 00 00:00.
		if(daysLeft < 0)	{	// the event has passed: nothing is left
			daysLeft = 0;
			hourLeft = 0;
			minuteLeft = 0;
		}
		else if(daysLeft > 99)	// each field has two digit images: further off shows 99 days
			daysLeft = 99;
		
		// After the steps above, days are 0-99, hours 0-23 and minutes 0-59, so every digit is 0-9
		// and the orange lookup never returns -1 here. Example: 1 day 10:40 gives days1 0, days2
		// 1, hour1 1, hour2 0, minute1 4, minute2 0. Leading zeros are shown as images.
		int hour1 = hourLeft/10;
        int hour2 = hourLeft - 10*hour1;
        int minute1 = minuteLeft/10;
        int minute2 = minuteLeft - 10*minute1;
        int days1 = daysLeft/10;
        int days2 = daysLeft - 10*days1;
        
        hour1 = getOrangeNumberResource(hour1);
        hour2 = getOrangeNumberResource(hour2);
        minute1 = getOrangeNumberResource(minute1);
        minute2 = getOrangeNumberResource(minute2);
        days1 = getOrangeNumberResource(days1);
        days2 = getOrangeNumberResource(days2);
        
        // The tap action is the same AlarmClock PendingIntent as in the clock methods.
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_minutes1_imageview, minute1);
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_minutes2_imageview, minute2);
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_days1_imageview, days1);
		updateViews.setImageViewResource(R.id.widget_countdown_4x2_days2_imageview, days2);
		updateViews.setOnClickPendingIntent(R.id.widget_countdown_4x2_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * The layout shows no time values, so the only change before sending it is the tap action on
	 * its root layout.
	 */
	public static void EdwardEclipse_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_edward_eclipse_4x2);
		
		Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setOnClickPendingIntent(R.id.widget_edward_eclipse_4x2_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Sets only the tap action, here on the widget_volturi_2x2 layout and its linear layout view.
	 */
	public static void Volturi_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_volturi_2x2);
		
		Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setOnClickPendingIntent(R.id.widget_volturi_2x2_linearlayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Sets only the tap action on the widget_wolfnmoon layout. The time digits are filled only by
	 * JacobProtects_4x1, which uses a different layout.
	 */
	public static void WolfNMoon_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_wolfnmoon);
		
		Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		updateViews.setOnClickPendingIntent(R.id.widget_wolfnmoon_relativelayout, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Shows the same 12-hour time as the other clocks, using flip-clock digit and AM/PM images,
	 * and keeps a leading zero on the hour.
	 */
	public static void WolfPack_4x2(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_wolfpack_4x2);
		
		// Local time is read fresh on each call, as in the other clocks. The seconds field is only
		// logged.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String currentTimeString = sdf.format(new Date()); 
        Log.v("widgetdev", "WolfpackTimetick: " + currentTimeString);
        String [] cTime = currentTimeString.split(":");
        int hours = Integer.parseInt(cTime[0]);
        int minutes = Integer.parseInt(cTime[1]);
        int ampm = -1;
        // set hour extremes to proper AM/PM
        if(hours > 12) {
        	hours = hours - 12;
        	ampm = R.drawable.flipclock_pm;
        }
        else if(hours == 12)	{
        	ampm = R.drawable.flipclock_pm;
        }
        else {
        	ampm = R.drawable.flipclock_am;
	       	if(hours == 0)	{
	        	hours = 12;
	        }
        }
        int hour1 = hours/10;
        int hour2 = hours - 10*hour1;
        int minute1 = minutes/10;
        int minute2 = minutes - 10*minute1;
        
        // flipclock_0 is the same image that getFlipNumberResource(0) returns, so 9:07 shows as
        // 09:07.
        if(hour1 == 0)
        	hour1 = R.drawable.flipclock_0;
        else	{
        	hour1 = getFlipNumberResource(hour1);
        }
        hour2 = getFlipNumberResource(hour2);
        minute1 = getFlipNumberResource(minute1);
        minute2 = getFlipNumberResource(minute2);
        
        Intent intent = new Intent(context, AlarmClock.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		
		// Unlike the click target below, the image view ids here have no widget_ prefix.
		updateViews.setImageViewResource(R.id.wolfpack_4x2_hour1_imageview, hour1);
		updateViews.setImageViewResource(R.id.wolfpack_4x2_hour2_imageview, hour2);
		updateViews.setImageViewResource(R.id.wolfpack_4x2_minute1_imageview, minute1);
		updateViews.setImageViewResource(R.id.wolfpack_4x2_minute2_imageview, minute2);
		updateViews.setImageViewResource(R.id.wolfpack_4x2_ampm_imageview, ampm);
		updateViews.setOnClickPendingIntent(R.id.widget_wolfpack_4x2_relativelayout, pendingIntent);

		appWidgetManager.updateAppWidget(appWidgetId, updateViews);
	}
	
	/**
	 * Maps one digit to its blue image. Any value outside 0-9 returns -1 before the switch, so the
	 * switch only sees 0-9. All clock callers pass single digits from the tens and units split.
	 */
	public static int getBlueNumberResource(int num)	{
		int res;
		if(num > 9 || num < 0)
			return -1;
		else	{
			switch(num) {
			case 0:	res = R.drawable.blue_0;
			break;
			case 1:	res = R.drawable.blue_1;
			break;
			case 2:	res = R.drawable.blue_2;
			break;
			case 3:	res = R.drawable.blue_3;
			break;
			case 4:	res = R.drawable.blue_4;
			break;
			case 5:	res = R.drawable.blue_5;
			break;
			case 6:	res = R.drawable.blue_6;
			break;
			case 7:	res = R.drawable.blue_7;
			break;
			case 8:	res = R.drawable.blue_8;
			break;
			case 9:	res = R.drawable.blue_9;
			break;
			default:	res = R.drawable.red_blank;
			}
		}
		return res;
	}
	
	/**
	 * Maps a digit 0-9 to its flip-clock image, with the same -1 range check as the other lookups.
	 * WolfPack_4x2 is the only caller.
	 */
	public static int getFlipNumberResource(int num)	{
		int res;
		if(num > 9 || num < 0)
			return -1;
		else	{
			switch(num) {
			case 0:	res = R.drawable.flipclock_0;
			break;
			case 1:	res = R.drawable.flipclock_1;
			break;
			case 2:	res = R.drawable.flipclock_2;
			break;
			case 3:	res = R.drawable.flipclock_3;
			break;
			case 4:	res = R.drawable.flipclock_4;
			break;
			case 5:	res = R.drawable.flipclock_5;
			break;
			case 6:	res = R.drawable.flipclock_6;
			break;
			case 7:	res = R.drawable.flipclock_7;
			break;
			case 8:	res = R.drawable.flipclock_8;
			break;
			case 9:	res = R.drawable.flipclock_9;
			break;
			default:	res = R.drawable.flipclock_0;
			}
		}
		return res;
	}
	
	/**
	 * Maps one digit 0-9 to its countdown image and returns -1 outside that range.
	 */
	public static int getOrangeNumberResource(int num)	{
		// The range check returns before the switch, so the switch only receives 0-9.
		int res;
		if(num > 9 || num < 0)
			return -1;
		else	{
			switch(num) {
			case 0:	res = R.drawable.countdown_0;
			break;
			case 1:	res = R.drawable.countdown_1;
			break;
			case 2:	res = R.drawable.countdown_2;
			break;
			case 3:	res = R.drawable.countdown_3;
			break;
			case 4:	res = R.drawable.countdown_4;
			break;
			case 5:	res = R.drawable.countdown_5;
			break;
			case 6:	res = R.drawable.countdown_6;
			break;
			case 7:	res = R.drawable.countdown_7;
			break;
			case 8:	res = R.drawable.countdown_8;
			break;
			case 9:	res = R.drawable.countdown_9;
			break;
			default:	res = R.drawable.countdown_0;
			}
		}
		return res;
	}
	
	/**
	 * Maps a digit 0-9 to its red image and returns -1 outside that range. The red clocks use it
	 * for every hour and minute digit except a blank leading hour.
	 */
	public static int getRedNumberResource(int num)	{
		int res;
		if(num > 9 || num < 0)
			return -1;
		else	{
			switch(num) {
			case 0:	res = R.drawable.red_0;
			break;
			case 1:	res = R.drawable.red_1;
			break;
			case 2:	res = R.drawable.red_2;
			break;
			case 3:	res = R.drawable.red_3;
			break;
			case 4:	res = R.drawable.red_4;
			break;
			case 5:	res = R.drawable.red_5;
			break;
			case 6:	res = R.drawable.red_6;
			break;
			case 7:	res = R.drawable.red_7;
			break;
			case 8:	res = R.drawable.red_8;
			break;
			case 9:	res = R.drawable.red_9;
			break;
			default:	res = R.drawable.red_0;
			}
		}
		return res;
	}
}
