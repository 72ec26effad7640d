/*
 * Uploads the current location of one device to the server, once per start command. Each start
 * reads the device id from the intent, cancels pending retries and resets the counter, then
 * requests fine location permission. Once it is granted, the code takes a location fix, turns it
 * into a JSON body with the device id added, and posts it. A failed fix or a failed upload
 * schedules another full attempt four seconds later on the main looper, up to five attempts in
 * all. After that, a body holding only the device id and a fixed region code is posted once, and
 * onDestroy cancels any retry still queued.
 */
package com.mivivel.smart.heatpump.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.mivivel.smart.baidu.BaiduLocUtils;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpdateDeviceSpaceService extends Service {

    /**
     * Read when each request body is built, not when an attempt is scheduled, so a later start
     * command changes the id seen by callbacks still in flight.
     */
    private String deviceId;

    /**
     * With 5, failures one to four each schedule a retry because the count stays below 5, and the
     * fifth failure sends the fallback body instead.
     */
    final int retryMax = 5;

    /**
     * Bound to the main looper, so retries run updateDeviceSpace on the main thread;
     * removeCallbacksAndMessages(null) on it cancels every queued retry at once.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by the location and upload callbacks of every attempt; reset to 0 by a new start and
     * by any successful upload.
     */
    private volatile int retryCount = 0;

    /**
     * Checked at the top of updateDeviceSpace, so a retry that a late callback posts after
     * destruction returns without starting another attempt.
     */
    private volatile boolean destroyed = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the service as gone for callbacks still in flight, then drops the retries already
        // queued.
        destroyed = true;
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            // getStringExtra on a null intent throws, and the catch below stops the service; a
            // missing extra only yields null, and the run goes on with a null id.
            deviceId = intent.getStringExtra("deviceId");
        }catch (Exception e){
            // A sticky restart brings no intent and so no device to upload for.
            LogUtils.e("onStartCommand intent.getStringExtra error:" + e.getMessage());
            stopSelf();
            return START_NOT_STICKY;
        }

        // A new start replaces any retry chain from an earlier start, so the counter begins again
        // at 0 and the new run gets its full five attempts.
        retryHandler.removeCallbacksAndMessages(null);
        retryCount = 0;

        updateDeviceSpace();

        // Unlike the early return above, this path leaves the restart mode to the base Service
        // default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * One attempt: permission request, location fix, upload. Every failure path loops back here
     * through retryHandler.
     */
    private void updateDeviceSpace(){
        if (destroyed) {
            return;
        }

        // A denial reaches the empty onDenied, so it ends the run with no retry and no fallback
        // upload.
        PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                BaiduLocUtils.getInstance().startLocation(new BaiduLocUtils.LocationCallback() {
                    @Override
                    public void locationSuccess(BDLocation location, String describe) {
                        // fastjson turns the location bean's properties into a JSONObject, so the
                        // device id can be added to the same body.
                        JSONObject bodyObj = (JSONObject) JSONObject.toJSON(location);

                        bodyObj.put("deviceId", deviceId);

                        HttpDataRepo.updateDeviceSpace(bodyObj).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<DataResponse>() {
                                    @Override
                                    public void onNext(DataResponse dataResponse) {
                                        // A success resets the counter and cancels any retry still
                                        // queued.
                                        retryCount = 0;
                                        retryHandler.removeCallbacksAndMessages(null);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Upload failures share the counter with location
                                        // failures, so, for example, two failed fixes followed by
                                        // three failed uploads also reach 5 and trigger the
                                        // fallback.
                                        retryCount++;
                                        if(retryCount < retryMax){
                                            // The retry repeats the whole sequence, including the
                                            // permission check and the location fix, not only the
                                            // upload.
                                            retryHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateDeviceSpace();
                                                }
                                            }, 4000L);
                                        }else {
                                            // Out of retries: upload a default region code instead
                                            JSONObject bodyObj = new JSONObject();
                                            // The fallback body is {deviceId, address: {adcode}}
                                            // and replaces all the serialised location fields.
                                            bodyObj.put("deviceId", deviceId);

                                            JSONObject addressObj = new JSONObject();
                                            addressObj.put("adcode", "440113");

                                            bodyObj.put("address", addressObj);

                                            HttpDataRepo.updateDeviceSpace(bodyObj).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeWith(new BaseObserver<DataResponse>() {
                                                        @Override
                                                        public void onNext(DataResponse dataResponse) {
                                                            retryCount = 0;
                                                            retryHandler.removeCallbacksAndMessages(null);
                                                        }

                                                        // The fallback is sent once; if it fails, nothing is
                                                        // retried.
                                                        @Override
                                                        public void onError(Throwable e) {
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }

                    @Override
                    public void locationFailed(int errorCode, String errorMsg) {

                        // Same counting and retry path as an upload failure; errorCode and
                        // errorMsg are not used.
                        retryCount++;
                        if(retryCount < retryMax){
                            retryHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateDeviceSpace();
                                }
                            }, 4000L);
                        }else {
                            // Out of retries: upload a default region code instead
                            JSONObject bodyObj = new JSONObject();
                            bodyObj.put("deviceId", deviceId);

                            JSONObject addressObj = new JSONObject();
                            addressObj.put("adcode", "440113");

                            bodyObj.put("address", addressObj);

                            HttpDataRepo.updateDeviceSpace(bodyObj).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new BaseObserver<DataResponse>() {
                                        @Override
                                        public void onNext(DataResponse dataResponse) {
                                            retryCount = 0;
                                            retryHandler.removeCallbacksAndMessages(null);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }
                                    });
                        }
                    }
                }, HeatPumpApplication.getInstance());
            }

            @Override
            public void onDenied() {

            }
        }).request();

    }
}
