package com.mivivel.smart.alipush;

import android.util.Log;

/**
 * Log output of the push receiver.
 */
class LogUtils {
    private static final String TAG = "AliPush";

    static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
