/*
 * Runs the widget providers and services the way the launcher and system would. Providers get
 * their broadcasts through onReceive, and services are started by hand and then fed TIME_TICK
 * broadcasts. What the shadow AppWidgetManager drew is read back by root id and image resource.
 * drawAt fixes the local time by changing the default time zone and records the clock just before
 * and after the drawing. The clock and countdown checks accept either of those minutes, so a
 * minute that rolls over mid-drawing does not fail a test. A service must be started with
 * startNextService before tick, or no redraw takes place.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.DigitalClock;
import android.widget.ImageView;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widgets as the launcher hosts them: drawn on update, redrawn on each minute, removed. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Midnight, morning, noon and evening, in minutes of the day: each branch of the 12-hour
     * conversion, and the countdown at midnight and on the hour.
     */
    private static final int[] TIMES = {0, 9 * 60 + 47, 12 * 60, 21 * 60 + 31};

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
    /** The clock just before and just after the last drawing. */
    private Calendar before;
    /**
     * Written by every drawAt call, so the checks always compare against the most recent drawing.
     */
    private Calendar after;

    @Test
    public void clocks4x1DrawTheTimeInTheirStoredLayouts() {
        int[] layouts = {R.layout.widget_bella_and_edward_4x1, R.layout.widget_wolfnmoon_4x1,
                R.layout.widget_bella_and_edward_tree_4x1, R.layout.widget_edward_smolder_4x1};
        int[] ids = createWithLayouts(WidgetProvider_4x1.class, layouts);
        for (int time : TIMES) {
            // The intent carries no EXTRA_APPWIDGET_IDS, so the provider itself must find and
            // redraw all four widgets.
            drawAt(time, () -> broadcast(new WidgetProvider_4x1(), AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            // For the 4x1 clocks an hour below 10 shows red_blank in the first place: at 9:47 the
            // images are red_blank, blue_9, blue_4, blue_7, blue_am.
            assertClock(ids[0], R.id.widget_bella_and_edward_laying_relativelayout,
                    R.id.widget_bella_and_edward_4x1_hour1_imageview, R.drawable.blue_0,
                    R.drawable.red_blank, R.drawable.blue_am, R.drawable.blue_pm);
            assertClock(ids[1], R.id.widget_wolfnmoon_4x1_relativelayout,
                    R.id.widget_wolfnmoon_4x1_hour1_imageview, R.drawable.red_0,
                    R.drawable.red_blank, R.drawable.red_am, R.drawable.red_pm);
            assertClock(ids[2], R.id.widget_bella_and_edward_tree_relativelayout,
                    R.id.widget_bella_and_edward_tree_4x1_hour1_imageview, R.drawable.blue_0,
                    R.drawable.red_blank, R.drawable.blue_am, R.drawable.blue_pm);
            assertClock(ids[3], R.id.widget_edward_smolder_relativelayout,
                    R.id.widget_edward_smolder_4x1_hour1_imageview, R.drawable.blue_0,
                    R.drawable.red_blank, R.drawable.blue_am, R.drawable.blue_pm);
        }
    }

    @Test
    public void widgets4x2DrawTheirClocksCountdownAndPictures() {
        int[] layouts = {R.layout.widget_bellanedward_bnw_4x2, R.layout.widget_bellanedward_chess_4x2,
                R.layout.widget_wolfpack_4x2, R.layout.widget_countdown_4x2,
                R.layout.widget_edward_eclipse_4x2, R.layout.widget_volturi_2x2, R.layout.widget_wolfnmoon};
        int[] ids = createWithLayouts(WidgetProvider_4x2.class, layouts);
        for (int time : TIMES) {
            drawAt(time, () -> broadcast(new WidgetProvider_4x2(), AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            // The 4x2 clocks pad with a zero digit instead: 9:47 shows red_0, red_9, red_4, red_7,
            // red_am.
            assertClock(ids[0], R.id.widget_bellanedward_bnw_4x2_relativelayout,
                    R.id.widget_bellanedward_bnw_4x2_hour1_imageview, R.drawable.red_0,
                    R.drawable.red_0, R.drawable.red_am, R.drawable.red_pm);
            assertClock(ids[1], R.id.widget_bellanedward_chess_4x2_relativelayout,
                    R.id.widget_bellanedward_chess_4x2_hour1_imageview, R.drawable.red_0,
                    R.drawable.red_0, R.drawable.red_am, R.drawable.red_pm);
            assertClock(ids[2], R.id.widget_wolfpack_4x2_relativelayout,
                    R.id.wolfpack_4x2_hour1_imageview, R.drawable.flipclock_0,
                    R.drawable.flipclock_0, R.drawable.flipclock_am, R.drawable.flipclock_pm);

            View countdown = drawn(ids[3], R.id.widget_countdown_4x2_relativelayout);
            int[] shown = shown(countdown, R.id.widget_countdown_4x2_days1_imageview,
                    R.id.widget_countdown_4x2_days2_imageview, R.id.widget_countdown_4x2_hour1_imageview,
                    R.id.widget_countdown_4x2_hour2_imageview, R.id.widget_countdown_4x2_minutes1_imageview,
                    R.id.widget_countdown_4x2_minutes2_imageview);
            // As with the clocks, the countdown may show either the minute before the drawing or
            // the minute after it.
            if (!Arrays.equals(countdownImages(after), shown)) {
                assertArrayEquals(countdownImages(before), shown);
            }
        }
        // The eclipse layout has no digits to check, only its root id and the tap.
        drawn(ids[4], R.id.widget_edward_eclipse_4x2_relativelayout);
        assertTrue(drawn(ids[5], R.id.widget_volturi_2x2_linearlayout)
                .findViewById(R.id.widget_volturi_2x2_analogclock) instanceof AnalogClock);
        assertTrue(drawn(ids[6], R.id.widget_wolfnmoon_relativelayout)
                .findViewById(R.id.widget_wolfnmoon_analogclock) instanceof AnalogClock);
    }

    @Test
    public void servicesRedrawEveryInstanceWithItsOwnLayoutEachMinute() {
        // Drawn at creation with the default layouts; the layouts are stored afterwards
        int[] ids4x1 = createWithLayouts(WidgetProvider_4x1.class,
                R.layout.widget_edward_smolder_4x1, R.layout.widget_wolfnmoon_4x1);
        // The provider's request to start its service is checked and then carried out, so the tick
        // below reaches a running 4x1 service.
        startNextService(WidgetService_4x1.class);
        int[] ids4x2 = createWithLayouts(WidgetProvider_4x2.class,
                R.layout.widget_wolfpack_4x2, R.layout.widget_countdown_4x2);
        startNextService(WidgetService_4x2.class);

        // One tick must redraw all four widgets in their stored layouts, replacing the default
        // layout they were created with.
        tick();

        drawn(ids4x1[0], R.id.widget_edward_smolder_relativelayout);
        drawn(ids4x1[1], R.id.widget_wolfnmoon_4x1_relativelayout);
        drawn(ids4x2[0], R.id.widget_wolfpack_4x2_relativelayout);
        drawn(ids4x2[1], R.id.widget_countdown_4x2_relativelayout);
    }

    @Test
    public void removingWidgetsForgetsTheirLayoutAndStopsTheService() {
        AppWidgetProvider[] providers = {new WidgetProvider_4x1(), new WidgetProvider_4x2()};
        Class<?>[] services = {WidgetService_4x1.class, WidgetService_4x2.class};
        for (int i = 0; i < providers.length; i++) {
            int[] ids = createWithLayouts(providers[i].getClass(),
                    R.layout.widget_edward_smolder_4x1, R.layout.widget_wolfpack_4x2);

            // The delete names one id through EXTRA_APPWIDGET_ID; the second widget stays.
            providers[i].onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));
            // An id with nothing stored loads as the 4x1 laying clock, so this shows the deleted
            // id's entry is gone, while ids[1] keeps its own.
            assertEquals(R.layout.widget_bella_and_edward_4x1, SFPreferences.loadLayoutPref(app, ids[0]));
            assertEquals(R.layout.widget_wolfpack_4x2, SFPreferences.loadLayoutPref(app, ids[1]));

            // Disabling is what stops the service, and the stopped intent is read next.
            broadcast(providers[i], AppWidgetManager.ACTION_APPWIDGET_DISABLED);
            assertEquals(services[i].getName(),
                    shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
    }

    @Test
    public void jacobShirtless2x4DrawsAndRefreshesSmallBlueDigits() {
        assertSmallClockRuns(new JacobShirtlessProvider_2x4(), JacobShirtlessService_2x4.class,
                R.layout.widget_jacob_shirtless_2x4, R.id.widget_jacob_shirtless_2x4_relativelayout,
                R.id.widget_jacob_shirtless_2x4_hour1_imageview, R.drawable.blue_small_0,
                R.drawable.blue_small_am, R.drawable.blue_small_pm);
    }

    @Test
    public void newMoonEdward2x2DrawsAndRefreshesFlipDigits() {
        assertSmallClockRuns(new NewMoonEdwardProvider_2x2(), NewMoonEdwardService_2x2.class,
                R.layout.widget_newmoon_edward_2x2, R.id.widget_newmoon_edward_2x2_relativelayout,
                R.id.newmoon_edward_2x2_hour1_imageview, R.drawable.flipclock_0,
                R.drawable.flipclock_am, R.drawable.flipclock_pm);
    }

    @Test
    public void tapOnAWidgetOrTheLauncherIconOpensTheRunningClock() {
        int id = host.createWidget(WidgetProvider_4x2.class, R.layout.widget_bellanedward_bnw_4x2);
        // A tap on the widget's root must start an activity.
        host.getViewFor(id).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.class.getName(), opened.getComponent().getClassName());
        // The clock a tap opens is the same component the launcher starts.
        assertEquals(opened.getComponent(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
        Activity clock = Robolectric.buildActivity(AlarmClock.class, opened).setup().get();
        assertTrue(clock.findViewById(R.id.main_clock_digitalclock) instanceof DigitalClock);
    }

    /** Creates the widget in the morning, then redraws it on TIME_TICK at each time, and disables it. */
    private void assertSmallClockRuns(AppWidgetProvider provider, Class<? extends Service> service,
            int layout, int root, int hour1View, int digit0, int am, int pm) {
        // An array, so the lambda run inside drawAt can hand back the created id.
        int[] id = new int[1];
        // Created at 9:47, so the first drawing, which comes from the provider, is checked against
        // that time.
        drawAt(TIMES[1], () -> id[0] = host.createWidget(provider.getClass(), layout));
        assertClock(id[0], root, hour1View, digit0, digit0, am, pm);
        // Without the service running, the ticks below would redraw nothing.
        startNextService(service);
        for (int time : TIMES) {
            // From here on each redraw comes from the service on TIME_TICK, not from the provider.
            drawAt(time, this::tick);
            assertClock(id[0], root, hour1View, digit0, digit0, am, pm);
        }
        broadcast(provider, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertEquals(service.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Starts the service that the provider asked for, once, as the system does. */
    private void startNextService(Class<? extends Service> service) {
        // getNextStartedService removes the intent it returns; clearing the rest means later reads
        // see only new starts.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        shadowOf(app).clearStartedServices();
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    /** Creates widgets of the provider, then stores a layout for each. */
    private int[] createWithLayouts(Class<? extends AppWidgetProvider> provider, int... layouts) {
        // Every widget is first drawn with the 4x1 laying layout, whatever the provider; its
        // stored layout only shows after a redraw.
        int[] ids = host.createWidgets(provider, R.layout.widget_bella_and_edward_4x1, layouts.length);
        for (int i = 0; i < ids.length; i++) {
            SFPreferences.saveLayoutPref(app, ids[i], layouts[i]);
        }
        return ids;
    }

    private void broadcast(AppWidgetProvider provider, String action) {
        // The intent names the provider's class, but the provider is called directly, with nothing
        // sent through the app.
        provider.onReceive(app, new Intent(action).setClass(app, provider.getClass()));
    }

    private void tick() {
        // Reaches only receivers registered for TIME_TICK at that moment.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Delivers the queued broadcast and runs whatever it posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fixes the default time zone so that the local time is now the given minute of the day, then draws. */
    private void drawAt(int time, Runnable draw) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes to add to UTC so that the local time becomes the wanted minute. For example,
        // with UTC at 14:05 (845) and a wanted 9:47 (587), floorMod(587 - 845, 1440) = 1182.
        int offset = Math.floorMod(time - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 1440);
        // 1182 minutes exceeds the ±18 hours that ZoneOffset accepts, so anything past 12 hours is
        // folded back: 1182 - 1440 = -258, which is UTC-04:18, and 14:05 becomes 9:47.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset > 720 ? offset - 1440 : offset) * 60)));
        before = Calendar.getInstance();
        draw.run();
        after = Calendar.getInstance();
    }

    /** The widget's view, drawn in the given layout and opening AlarmClock when tapped. */
    private View drawn(int id, int root) {
        View view = host.getViewFor(id);
        // The root id tells which layout was drawn.
        assertEquals(root, view.getId());
        // Every drawn widget must open AlarmClock when tapped, and the started activity is
        // consumed here.
        view.performClick();
        assertEquals(AlarmClock.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return view;
    }

    /**
     * Checks that a clock shows the time of a minute during the drawing. R.java numbers each
     * clock's hour1, hour2, minute1, minute2 and ampm views in a row, and each set of digit images
     * from 0 to 9 in a row.
     */
    private void assertClock(int id, int root, int hour1View, int digit0, int leadingZero, int am, int pm) {
        // Reads hour1, hour2, minute1, minute2 and ampm by that numbering.
        int[] shown = shown(drawn(id, root), hour1View, hour1View + 1, hour1View + 2, hour1View + 3, hour1View + 4);
        if (!Arrays.equals(clockImages(after, digit0, leadingZero, am, pm), shown)) {
            assertArrayEquals(clockImages(before, digit0, leadingZero, am, pm), shown);
        }
    }

    private static int[] clockImages(Calendar time, int digit0, int leadingZero, int am, int pm) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        // Hours 0 and 12 both become 12, and 21 becomes 9.
        int twelveHour = hour % 12 == 0 ? 12 : hour % 12;
        // At 21:31 this gives leadingZero, digit0 + 9, digit0 + 3, digit0 + 1, pm. At 12:00 it
        // gives digit0 + 1, digit0 + 2, digit0, digit0, pm.
        return new int[] {twelveHour < 10 ? leadingZero : digit0 + 1, digit0 + twelveHour % 10,
                digit0 + minute / 10, digit0 + minute % 10, hour < 12 ? am : pm};
    }

    /**
     * Days (99 at most), hours and minutes from this minute to midnight starting November 18 of
     * this year; all zero once it has passed.
     */
    private static int[] countdownImages(Calendar time) {
        Calendar minute = (Calendar) time.clone();
        minute.set(Calendar.SECOND, 0);
        // Dropping seconds keeps the minute count whole and equal to what the drawing saw for this
        // minute.
        minute.set(Calendar.MILLISECOND, 0);
        Calendar event = (Calendar) minute.clone();
        // The event keeps this calendar's zone, so it is midnight local time.
        event.set(time.get(Calendar.YEAR), Calendar.NOVEMBER, 18, 0, 0, 0);
        // Once the date has passed the difference is negative and becomes 0, so every image is
        // countdown_0.
        long left = Math.max(0, (event.getTimeInMillis() - minute.getTimeInMillis()) / 60000);
        long days = Math.min(left / 1440, 99);
        long rest = left % 1440;
        // With 4627 minutes left, days = 3 and rest = 307, so the images are countdown 0, 3, 0, 5,
        // 0, 7: 03 days, 05 hours, 07 minutes. Beyond 99 days only the days are capped, while
        // hours and minutes still show the remainder.
        return new int[] {countdownDigit(days / 10), countdownDigit(days % 10), countdownDigit(rest / 600),
                countdownDigit(rest / 60 % 10), countdownDigit(rest % 60 / 10), countdownDigit(rest % 10)};
    }

    private static int countdownDigit(long digit) {
        return R.drawable.countdown_0 + (int) digit;
    }

    private static int[] shown(View root, int... views) {
        int[] images = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            ImageView image = root.findViewById(views[i]);
            // A view with no image reads as 0, which matches no resource id, so a digit left
            // undrawn fails the check.
            images[i] = image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
        }
        return images;
    }
}
