// Stand-in for the ad network's reporting, not the real one: its server is not rebuilt, so each
// event is logged instead of sent.
package com.qq.e.comm.plugin.report;

import android.util.Log;

public class ReportManager {
    private static final String TAG = "ReportManager";

    public static void reportEvent(int eventId, String source) {
        Log.i(TAG, "event " + eventId + " from " + source);
    }

    public static void reportEventWithParams(int eventId, String source, int code, ReportParams params) {
        Log.i(TAG, "event " + eventId + " from " + source + ": code " + code + " " + params);
    }
}
