/*
 * Exposes native helpers to React Native JavaScript. It offers a method that posts an arbitrary
 * HTTP request through the shared Retrofit service and reports the outcome through one of two
 * callbacks, and a method that closes the current activity. It also pushes onNetworkChanged events
 * when connectivity is gained or fully lost. The module registers for host lifecycle callbacks at
 * construction. Network monitoring starts and the listener is attached on each resume, the
 * listener is detached on pause, and on destroy monitoring stops and outstanding requests are
 * disposed.
 */
package com.mivivel.smart.heatpump.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.base.utils.netmonitor.NetworkEventListener;
import com.mivivel.smart.base.utils.netmonitor.NetworkMonitor;
import com.mivivel.smart.heatpump.react.JSCallbackUtils;
import com.mivivel.smart.heatpump.utils.NetworkUtils;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.exception.APPInternalException;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class CommonBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener, NetworkEventListener {
    /**
     * Holds every request subscription made by forwardHttpRequest so they can all be disposed
     * together when the host is destroyed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CommonBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration is what makes the onHost callbacks below fire; without it no network
        // events would ever be emitted to JavaScript.
        reactContext.addLifecycleEventListener(this);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "CommonBridgeModule";
    }

    /**
     * 转发http请求
     *
     * @param input           包含所请求的url参数
     * @param successCallback 请求结果成功回调
     * @param errorCallback   请求结果错误回调
     */
    @ReactMethod
    public void forwardHttpRequest(String input, Callback successCallback, Callback errorCallback) {
        // Expects JSON text with url, params (an object sent as the request body), and optional
        // headers and timeout in milliseconds. Any parse or setup failure is caught below and
        // reported to errorCallback as an internal exception carrying the original message.
        try {
            JSONObject inputJSON = JSONObject.parseObject(input);
            String url = inputJSON.getString("url");
            JSONObject paramsJSON = inputJSON.getJSONObject("params");
            String headers = inputJSON.getString("headers");
            // Missing or empty headers become an empty JSON object, so the later parse into a Map
            // still succeeds.
            if (TextUtils.isEmpty(headers)) {
                headers = "{}";
            }
            //默认超时时间
            int timeout = 80 * 1000;
            // A missing timeout yields null, which cannot unbox to int, and a non-numeric one
            // fails to convert. Either exception is swallowed and the 80000 ms default stays.
            try {
                timeout = inputJSON.getInteger("timeout");
            } catch (Exception e) {
            }
            // The request runs on the IO scheduler and results arrive on the main thread. The
            // timeout, applied after that switch, turns a late response into an error routed to
            // onError. For example, with timeout 5000 a reply taking 6 seconds reaches JavaScript
            // as a failure.
            compositeDisposable.add((Disposable) RetrofitSDK.getInstance().getApiService()
                    .post(url, paramsJSON, JSONObject.parseObject(headers, Map.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(timeout, TimeUnit.MILLISECONDS)
                    .subscribeWith(new BaseObserver<DataResponse>() {
                        @Override
                        public void onNext(DataResponse dataResponse) {
                            // Only the data part of the response is handed back to JavaScript.
                            successCallback.invoke(dataResponse.getData());
                        }


                        @Override
                        public void onError(Throwable e) {
                            JSCallbackUtils.invokeJSFailCallback(errorCallback, e);
                        }
                    }));
        } catch (Exception e) {
            JSCallbackUtils.invokeJSFailCallback(errorCallback, new APPInternalException(e.getMessage()));
        }
    }

    /**
     * 返回到Native
     */
    @ReactMethod
    public void backToNative() {
        // getCurrentActivity can be null when no activity hosts the React view; the call then does
        // nothing.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {
        // Monitoring is started and this listener is added on every resume. onHostPause removes
        // the listener, so network events are not delivered while the host is paused.
        NetworkMonitor.getInstance().startMonitoring(getReactApplicationContext());
        NetworkMonitor.getInstance().addListener(this);
    }

    @Override
    public void onHostPause() {
        NetworkMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onHostDestroy() {
        NetworkMonitor.getInstance().stopMonitoring();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

    }

    @Override
    public void onNetworkConnected(NetworkInfo networkInfo) {
        // JavaScript receives a map whose data field is JSON text, for example
        // {"network_status":1}, and has to parse that string itself.
        WritableMap params = Arguments.createMap();
        JSONObject networkJSON = new JSONObject();
        networkJSON.put("network_status", 1);
        params.putString("data", networkJSON.toString());
        sendEvent(getReactApplicationContext(), "onNetworkChanged", params);
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo networkInfo) {
        // Overall connectivity is re-checked before reporting offline. Status 0 is emitted only
        // when NetworkUtils says the device is not connected; otherwise the disconnect is dropped.
        if (!NetworkUtils.isConnected(getReactApplicationContext())) {
            WritableMap params = Arguments.createMap();
            JSONObject networkJSON = new JSONObject();
            networkJSON.put("network_status", 0);
            params.putString("data", networkJSON.toString());
            sendEvent(getReactApplicationContext(), "onNetworkChanged", params);
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo preNetworkInfo, NetworkInfo newNetworkInfo) {

    }

    /**
     * Events go through the React Native device event emitter, where JavaScript listeners
     * subscribe by event name.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

}
