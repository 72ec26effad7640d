/*
 * Relays WebSocket messages about device status to React Native JavaScript. On each host resume
 * the module registers itself with WebSocketService and starts that service with the cached user
 * id. Every incoming message is then emitted unchanged as an onDeviceStatusChanged event, until
 * the listener is removed when the host is destroyed.
 */
package com.mivivel.smart.heatpump.react.modules;

import android.content.Intent;

import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.service.WebSocketService;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

/**
 * 设备操作相关能力
 */
public class DeviceBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, WebSocketService.WebSocketMessageListener {
    public DeviceBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Needed so the onHost callbacks run, since they are what attach the WebSocket listener.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "DeviceBridgeModule";
    }


    @Override
    public void onHostResume() {
        // The listener is added before the service is started, so it is already in place when the
        // service begins delivering. onHostPause does nothing, so events keep flowing while the
        // host is paused.
        WebSocketService.addWebSocketMessageListener(this);
        Intent intent = new Intent(getReactApplicationContext(), WebSocketService.class);
        intent.putExtra("userId", UserCacheBean.UserInfoBean.getInstance().getUserId());
        // startService is called on every resume. A service that is already running receives
        // another start command carrying the current user id rather than a second instance.
        getReactApplicationContext().startService(intent);

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        WebSocketService.removeWebSocketMessageListener(this);
    }

    @Override
    public void onMessage(String message) {
        LogUtils.d("DeviceBridgeModule received webSocket data:" + message);
        WritableMap params = Arguments.createMap();
        params.putString("data", message);
        sendEvent(getReactApplicationContext(), "onDeviceStatusChanged", params);
    }

    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

}
