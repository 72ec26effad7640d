package com.mivivel.smart.heatpump.utils;

import android.util.Log;

/**
 * App log output under one tag, or the caller's.
 */
public class LogUtils {
    private static final String TAG = "HeatPump";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
