/*
 * Drives the Configure picker through Robolectric's ActivityController, with widget ids bound on
 * the shadow AppWidgetManager by bind and the activity started by configure, as the launcher
 * would. For each gallery position, assertEachClockIsSaved checks the gallery images and the
 * preview, then taps Save. It then reads back the layout from SFPreferences, the host's drawn
 * view, the started service, the result intent and the FlurryAgent log lines. The app and host
 * fields are shared by every helper. ShadowLog is cleared before each measured run so that only
 * that run's lines are read.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.adwhirl.AdWhirlLayout;
import com.mobfox.sdk.MobFoxView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/** The picker that the launcher opens for a new 4x1 or 4x2 widget, and what its Save keeps. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Configure's Save draws through this same manager, so getViewFor shows what Save drew.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void savesEachOfThe4x1ClocksAndDrawsIt() throws Exception {
        // The layouts follow the gallery order of Configure.widget_4x1: picking position 0 must
        // save widget_bella_and_edward_4x1, position 3 widget_edward_smolder_4x1.
        assertEachClockIsSaved(WidgetProvider_4x1.class, WidgetService_4x1.class, Configure.widget_4x1,
                Configure.names_4x1, R.layout.widget_bella_and_edward_4x1, R.layout.widget_wolfnmoon_4x1,
                R.layout.widget_bella_and_edward_tree_4x1, R.layout.widget_edward_smolder_4x1);
    }

    @Test
    public void savesEachOfThe4x2ClocksAndDrawsIt() throws Exception {
        assertEachClockIsSaved(WidgetProvider_4x2.class, WidgetService_4x2.class, Configure.widget_4x2,
                Configure.names_4x2, R.layout.widget_bellanedward_bnw_4x2, R.layout.widget_edward_eclipse_4x2,
                R.layout.widget_wolfpack_4x2, R.layout.widget_wolfnmoon, R.layout.widget_countdown_4x2,
                R.layout.widget_volturi_2x2, R.layout.widget_bellanedward_chess_4x2);
    }

    @Test
    public void withoutAValidWidgetIdFinishesCanceled() {
        // One start has no id extra at all and the other has INVALID_APPWIDGET_ID set explicitly;
        // both must end canceled.
        Intent[] starts = {new Intent(app, Configure.class), new Intent(app, Configure.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)};
        for (Intent start : starts) {
            Activity configure = Robolectric.buildActivity(Configure.class, start).setup().get();
            assertTrue(configure.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
        }
    }

    @Test
    public void adBannerUnderThePickerRollsOverWhenNoAdComes() throws Exception {
        // Only create has run, so the ad layout exists but is not attached to a window yet, and
        // the listener below is in place before any banner is added.
        ActivityController<Configure> controller = configure(bind(WidgetProvider_4x1.class, 5)).create();
        LinearLayout base = controller.get().findViewById(R.id.image_picker_layout_base_linearlayout);
        // The ad layout is the last child of the picker's base layout.
        AdWhirlLayout ads = (AdWhirlLayout) base.getChildAt(base.getChildCount() - 1);
        List<View> shown = new ArrayList<>();
        ads.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ShadowLog.clear();

        // visible() attaches the views; the AdWhirlLayout then posts its custom event call to the
        // main looper.
        controller.start().postCreate(null).resume().visible();
        // Idling runs the posted custom event, which adds a MobFoxView; that view's own attach
        // posts noAdFound, which the same idle also runs. By the end exactly one banner was added,
        // its listener logged, and the layout is empty again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MobFoxView);
        assertEquals("No Ad Found.", ShadowLog.getLogsForTag("Mobfox Banner Listener").get(0).msg);
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void unknownLayoutsAndIdsLoadAsThe4x1LayingClock() {
        // alarm_clock is not a widget layout, so reading it back gives the 4x1 laying clock, as
        // does id 21, which was never saved.
        SFPreferences.saveLayoutPref(app, 20, R.layout.alarm_clock);
        assertEquals(R.layout.widget_bella_and_edward_4x1, SFPreferences.loadLayoutPref(app, 20));
        assertEquals(R.layout.widget_bella_and_edward_4x1, SFPreferences.loadLayoutPref(app, 21));
    }

    /**
     * For each gallery position: a new widget's picker offers all the clocks, the tap shows that
     * clock in the preview, and Save stores and draws its layout, logs its name and keeps the
     * widget. The analytics session runs from start to stop.
     */
    private void assertEachClockIsSaved(Class<?> provider, Class<?> service, int[] images, String[] names,
            int... layouts) throws Exception {
        for (int position = 0; position < images.length; position++) {
            // Each pass binds its own id (100, 101, ...), so a layout saved in an earlier pass
            // cannot satisfy this pass's checks.
            int id = bind(provider, 100 + position);
            // Cleared so that the Flurry lines read at the end belong to this pass alone.
            ShadowLog.clear();
            // setup runs create, start, postCreate, resume and visible, so the analytics session
            // has begun before the tap.
            ActivityController<Configure> controller = configure(id).setup();
            Configure configure = controller.get();
            assertEquals("Choose Clock",
                    ((TextView) configure.findViewById(R.id.image_picker_layout_title_textview)).getText());
            Gallery gallery = configure.findViewById(R.id.image_picker_layout_gallery);
            assertEquals(images.length, gallery.getAdapter().getCount());
            for (int i = 0; i < images.length; i++) {
                // Each cell is built fresh with no recycled view, and its drawable must have been
                // made from the clock image at the same index.
                assertEquals(images[i], imageOf(gallery.getAdapter().getView(i, null, gallery)));
            }
            ImageView preview = configure.findViewById(R.id.image_picker_layout_imageview);
            assertEquals(images[0], imageOf(preview));

            // The position is passed as both position and row id; the preview must follow it.
            gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
            assertEquals(images[position], imageOf(preview));
            configure.findViewById(R.id.image_picker_layout_save_button).performClick();

            assertEquals(layouts[position], SFPreferences.loadLayoutPref(app, id));
            // The roots are compared by id, because the host's view is rebuilt from RemoteViews
            // and is not the inflated object.
            assertEquals(LayoutInflater.from(app).inflate(layouts[position], null).getId(),
                    host.getViewFor(id).getId());
            // getNextStartedService removes the intent it returns, so each pass reads the service
            // its own Save started.
            assertEquals(service.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            assertTrue(configure.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
            // The default 0 can never match, because the bound ids start at 100.
            assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

            // Stopping must log the end of the session, so the three Flurry lines are exactly:
            // start, the chosen clock's name, end.
            controller.pause().stop();
            List<String> analytics = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
                analytics.add(item.msg);
            }
            assertEquals(List.of("session started", "event: " + names[position], "session ended"), analytics);
        }
    }

    /** Binds a widget id as the launcher does, with the provider info from the receiver's xml. */
    private int bind(Class<?> provider, int id) throws Exception {
        ComponentName component = new ComponentName(app, provider);
        // The receiver's meta-data names the appwidget-provider xml resource for this provider.
        int xml = app.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        XmlResourceParser parser = app.getResources().getXml(xml);
        // Skips to the first start tag, the appwidget-provider element, whose attributes are read
        // next.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        // Only minHeight is taken, resolved to pixels, with 0 if the xml omits it.
        TypedArray size = app.obtainStyledAttributes(Xml.asAttributeSet(parser), new int[] {android.R.attr.minHeight});
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        info.minHeight = size.getDimensionPixelSize(0, 0);
        size.recycle();
        // The id becomes known to the manager with this info, as for a widget the launcher has
        // bound but not yet drawn.
        host.addBoundWidget(id, info);
        return id;
    }

    /** Configure as the launcher starts it for a new widget. */
    private ActivityController<Configure> configure(int id) {
        return Robolectric.buildActivity(Configure.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, Configure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }

    private static int imageOf(View image) {
        // Images are compared by the resource their drawable was created from, since each load of
        // the same resource gives a different drawable object.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
