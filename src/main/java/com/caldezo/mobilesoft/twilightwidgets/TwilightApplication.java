/*
 * Holds a static reference to the application object, set by its constructor;
 * getApplicationSingleton returns it, constructing a new instance only if none exists yet.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Application;
import android.content.Context;

public class TwilightApplication extends Application {
	private Context mContext = this;
	private static TwilightApplication singleton;

	public TwilightApplication() {
		singleton = this;
	}

	public Context getMainContext() {
		return mContext;
	}

	public static TwilightApplication getApplicationSingleton() {
		if (singleton == null) {
			singleton = new TwilightApplication();
		}
		return singleton;
	}
}
