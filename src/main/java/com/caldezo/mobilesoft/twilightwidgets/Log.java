/*
 * Sends verbose and error messages to android.util.Log under the LOGTAG tag, with an overload that
 * also logs an exception's stack trace.
 */
package com.caldezo.mobilesoft.twilightwidgets;

/**
 * Simple wrapper for logging under a fixed tag.
 */
class Log {

    static final boolean LOGV = false;
    public static final String LOGTAG = "TwilightAlarmClock";

    static void v(String logMe) {
        android.util.Log.v(LOGTAG, logMe);
    }

    static void e(String logMe) {
        android.util.Log.e(LOGTAG, logMe);
    }

    static void e(String logMe, Exception ex) {
        android.util.Log.e(LOGTAG, logMe, ex);
    }
}
