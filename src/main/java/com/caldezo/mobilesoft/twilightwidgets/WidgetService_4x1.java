package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class WidgetService_4x1 extends Service {

	@Override
	public void onCreate() {
		// TIME_TICK arrives every minute and only reaches receivers registered at runtime, so it
		// cannot be declared in the manifest.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		final WidgetTimetickReceiver_4x1 receiver = new WidgetTimetickReceiver_4x1();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return (null);
	}
}
