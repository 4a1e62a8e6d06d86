/*
 * Callback target for AdWhirl: when AdWhirl calls mobfoxBanner, a live MobFox banner is built with
 * location and animation enabled, and its listener reports back to the layout. No ad or a failed
 * load rolls over to the next network; a loaded ad resets the rollover and schedules the next
 * rotation. The banner is handed to the layout by posting a ViewAdRunnable on the layout's
 * handler.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Activity;
import android.content.Context;

import com.adwhirl.AdWhirlLayout;
import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

public class CustomEvents implements AdWhirlLayout.AdWhirlInterface {
	private Activity mActivity;
	private Context mContext;
	private AdWhirlLayout mAdWhirlLayout;
	
	public CustomEvents(AdWhirlLayout awl, Activity activity, Context context) {
		mAdWhirlLayout = awl;
		mActivity = activity;
		mContext = context;
	}
	
	
	@Override
	public void adWhirlGeneric() {
	}
	
	// Custom event invoked by AdWhirl by name
	public void mobfoxBanner() {
        MobFoxView mBanner;
        
        String PUBLISHER_ID = "YOUR_MOBFOX_PUBLISHER_ID";
        boolean inc_loc = true;
        Mode m = Mode.LIVE;
        boolean anim = true;

        mBanner= new MobFoxView(mActivity, PUBLISHER_ID ,m,inc_loc , anim);
        mBanner.setInternalBrowser(true);

        mBanner.setBannerListener(new BannerListener() {

		@Override
		public void noAdFound() {
			android.util.Log.v("Mobfox Banner Listener", "No Ad Found.");
			mAdWhirlLayout.rollover();
		}

		@Override
		public void bannerLoadSucceeded() {
			android.util.Log.v("Mobfox Banner Listener", "Ad Received.");
			
			// Success clears the rollover state and queues the next rotation after the layout's
			// delay.
			mAdWhirlLayout.adWhirlManager.resetRollover();
			mAdWhirlLayout.rotateThreadedDelayed();
		}

		@Override
		public void bannerLoadFailed(RequestException e) {
			android.util.Log.v("Mobfox Banner Listener", "Ad Failed.");
			mAdWhirlLayout.rollover();
		}

		@Override
		public void adClicked() {
		}

        });
            
        mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, mBanner));
    }

}
