package com.mivivel.smart.heatpump.utils;

import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.model.constant.SPConstant;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * App log output under one tag, or the caller's. While the developer options' log upload switch
 * is on, errors are also sent to the server.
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
        if (SPStaticUtils.getBoolean(SPConstant.UPLOAD_LOG_TO_SERVER)) {
            HttpDataRepo.uploadLogToServer(String.valueOf(msg)).subscribeOn(Schedulers.io())
                    .subscribe(dataResponse -> { }, e -> Log.e(TAG, String.valueOf(e.getMessage())));
        }
    }
}
