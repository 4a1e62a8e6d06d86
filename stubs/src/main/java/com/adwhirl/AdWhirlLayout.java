/*
 * Stand-in for the AdWhirl SDK's ad layout (not served by any registry). There is no ad server
 * here: the layout fetches nothing and has no other network to roll over or rotate to. It only
 * shows the banner views that custom events hand it through its handler.
 */
package com.adwhirl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

    /** Runs ad view changes on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdWhirlManager adWhirlManager = new AdWhirlManager();

    private AdWhirlInterface adWhirlInterface;
    private int maxHeight;

    public AdWhirlLayout(Activity context, String keyAdWhirl) {
        super(context);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    public void setAdWhirlInterface(AdWhirlInterface i) {
        adWhirlInterface = i;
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
