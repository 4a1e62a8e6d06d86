/*
 * Keeps a JacobShirtlessTimetickReceiver_2x4 registered for the per-minute time-tick broadcast
 * while it runs; the widget provider starts it on update and stops it when disabled.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class JacobShirtlessService_2x4 extends Service {

    private JacobShirtlessTimetickReceiver_2x4 receiver;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {

        receiver = new JacobShirtlessTimetickReceiver_2x4();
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
