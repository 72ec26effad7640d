/*
 * Holds one process-wide logEnable switch and routes debug and error messages to android.util.Log
 * only while it is on; the one-argument e tags its message with HttpConstant.HTTP_LOG_TAG.
 */
package com.mivivel.smart.retrofit.retrofit;

import android.util.Log;

import com.mivivel.smart.retrofit.model.constants.HttpConstant;

/**
 * Log output of the network layer; RetrofitSDK.init switches it on or off.
 */
class LogUtils {
    /**
     * True by default, so messages are logged until setLogEnable(false) is called.
     */
    private static boolean logEnable = true;

    static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    static void d(String tag, String msg) {
        if (logEnable) {
            // String.valueOf turns a null msg into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    static void e(String msg) {
        e(HttpConstant.HTTP_LOG_TAG, msg);
    }

    static void e(String tag, String msg) {
        if (logEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
