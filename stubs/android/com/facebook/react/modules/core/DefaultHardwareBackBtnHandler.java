// Stand-in for React Native (not served here): what the instance manager calls when JS leaves a back press to the host.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
