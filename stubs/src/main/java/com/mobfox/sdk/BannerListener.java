/* Stand-in for the MobFox SDK's banner listener (not served by any registry). */
package com.mobfox.sdk;

public interface BannerListener {
    void noAdFound();

    void bannerLoadSucceeded();

    void bannerLoadFailed(RequestException e);

    void adClicked();
}
