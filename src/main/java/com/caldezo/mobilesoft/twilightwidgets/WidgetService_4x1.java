/*
 * Keeps a time-tick receiver registered while the service runs: onCreate registers
 * WidgetTimetickReceiver_4x1 and onDestroy unregisters that same instance.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class WidgetService_4x1 extends Service {

	private WidgetTimetickReceiver_4x1 receiver;

	@Override
	public void onCreate() {
		// ACTION_TIME_TICK is sent once a minute and only reaches receivers registered in code,
		// not ones declared in the manifest.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		receiver = new WidgetTimetickReceiver_4x1();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return (null);
	}
}
