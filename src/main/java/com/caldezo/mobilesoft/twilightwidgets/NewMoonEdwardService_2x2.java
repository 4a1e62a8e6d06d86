/*
 * Keeps a NewMoonEdwardTimetickReceiver_2x2 registered for the per-minute time-tick broadcast
 * while it runs; the 2x2 provider starts it on update and stops it when disabled.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class NewMoonEdwardService_2x2 extends Service {

    private NewMoonEdwardTimetickReceiver_2x2 receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        receiver = new NewMoonEdwardTimetickReceiver_2x2();
        // Registered at runtime, since time-tick broadcasts only reach receivers registered in
        // code.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }
}
