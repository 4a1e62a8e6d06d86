/*
 * Checks two app-wide behaviours under Robolectric. The running Application must be the same
 * object that TwilightApplication hands out as its singleton and as its main context. The
 * ClearDeadWidgets screen, once its button is tapped, must write a line for each 4x2 widget id it
 * clears. The widgets are bound through the shadow AppWidgetManager before the screen is built, so
 * they exist when the screen looks for them.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theApplicationIsTheSingleton() {
        TwilightApplication app = (TwilightApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TwilightApplication.getApplicationSingleton());
        assertSame(app, app.getMainContext());
    }

    @Test
    public void clearDeadWidgetsListsEvery4x2IdItReleases() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids4x2 = host.createWidgets(WidgetProvider_4x2.class, R.layout.widget_bellanedward_bnw_4x2, 2);
        host.createWidget(WidgetProvider_4x1.class, R.layout.widget_bella_and_edward_4x1);

        ClearDeadWidgets screen = Robolectric.buildActivity(ClearDeadWidgets.class).setup().get();
        // Setup leaves the screen open, so the clearing waits for the tap.
        assertFalse(screen.isFinishing());
        // The views are reached by position: the root's first child is the button that starts
        // clearing, and its second is the text view that collects the report.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(0).performClick();

        // Only the two 4x2 ids are listed, in the order createWidgets returned them; the 4x1
        // widget bound alongside them is left out.
        assertEquals("Starting Clearing...\nAppWidgetId " + ids4x2[0] + " is cleared\nAppWidgetId " + ids4x2[1]
                + " is cleared\nClearing Complete!!!", ((TextView) content.getChildAt(1)).getText().toString());
    }
}
