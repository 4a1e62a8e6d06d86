/*
 * Shows the alarm_clock layout and nothing more: the activity keeps no state and starts no
 * updates, so any running time comes from the layout's own views.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that a tap on any widget opens, and the launcher's entry: a running digital clock.
 */
public class AlarmClock extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_clock);
    }
}
