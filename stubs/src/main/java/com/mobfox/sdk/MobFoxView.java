/*
 * Stand-in for the MobFox SDK's banner view (not served by any registry). There is no ad network
 * here, so once the banner is shown it answers its listener that no ad was found.
 */
package com.mobfox.sdk;

import android.app.Activity;
import android.view.View;

public class MobFoxView extends View {
    private BannerListener bannerListener;
    private boolean internalBrowser;

    /**
     * Ignores all but the context; MobFox's view requests ads with the publisher id and mode.
     */
    public MobFoxView(Activity context, String publisherId, Mode mode, boolean includeLocation,
            boolean animation) {
        super(context);
    }

    public void setInternalBrowser(boolean internalBrowser) {
        this.internalBrowser = internalBrowser;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.noAdFound();
                }
            }
        });
    }
}
