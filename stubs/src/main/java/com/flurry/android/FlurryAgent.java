/*
 * Stand-in for the Flurry analytics SDK (the one served is an AAR without
 * onStartSession(Context, String)): each call is a log line, and nothing is sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * apiKey is ignored here; the Flurry SDK uses it to identify the app.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session started");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session ended");
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event: " + eventId);
    }
}
