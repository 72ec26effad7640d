// Stand-in for React Native (not served here): RCTDeviceEventEmitter, the JS module native code emits events through (recorded by ReactContext, as no JS engine runs).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
