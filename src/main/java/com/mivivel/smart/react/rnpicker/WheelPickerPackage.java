/*
 * Registers a React Native package that adds nothing on the native side: both factory methods
 * return empty lists.
 */
package com.mivivel.smart.react.rnpicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * 滚轮选择器的RN包，供插件JS使用；Native侧没有调用方需要的模块
 */
public class WheelPickerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Collections.emptyList is a shared immutable list, so nothing is allocated per call.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
