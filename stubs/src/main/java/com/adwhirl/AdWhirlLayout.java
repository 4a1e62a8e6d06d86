/*
 * Stand-in for the AdWhirl SDK's ad layout (not served by any registry). There is no ad server
 * here: the layout fetches nothing and has no other network to roll over or rotate to. Once shown,
 * it runs the app's custom event by name, and shows the banner views that custom events hand it
 * through its handler.
 */
package com.adwhirl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

    /** Stands for the network list that the ad server would send for the app's key. */
    private static final String CUSTOM_EVENT = "mobfoxBanner";

    /** Runs ad view changes on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdWhirlManager adWhirlManager = new AdWhirlManager();

    private AdWhirlInterface adWhirlInterface;
    private int maxHeight;

    /**
     * The key is ignored in this stub; the AdWhirl SDK's layout uses it to fetch the app's ad
     * network list from the AdWhirl server.
     */
    public AdWhirlLayout(Activity context, String keyAdWhirl) {
        super(context);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    public void setAdWhirlInterface(AdWhirlInterface i) {
        adWhirlInterface = i;
    }

    /** Once shown, asks the app's custom event for an ad, as the ad server's network list says. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    adWhirlInterface.getClass().getMethod(CUSTOM_EVENT).invoke(adWhirlInterface);
                } catch (ReflectiveOperationException e) {
                    Log.w("AdWhirl", "custom event " + CUSTOM_EVENT + " failed", e);
                    rollover();
                }
            }
        });
    }

    /** The network that was asked had no ad; with no other network, the layout shows none. */
    public void rollover() {
        removeAllViews();
    }

    /** With no ad server there is no next rotation to schedule. */
    public void rotateThreadedDelayed() {
    }

    /** Implemented by the app; the ad layer calls its custom event methods by name. */
    public interface AdWhirlInterface {
        void adWhirlGeneric();
    }

    /** Would keep the state of the ad rotation; with no ad server there is none. */
    public static class AdWhirlManager {
        public void resetRollover() {
        }
    }

    /** Shows an ad view in the layout in place of the one before. */
    public static class ViewAdRunnable implements Runnable {
        private final AdWhirlLayout layout;
        private final View view;

        public ViewAdRunnable(AdWhirlLayout layout, View view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        public void run() {
            layout.removeAllViews();
            layout.addView(view, new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
