/*
 * Registers the app's own JS bridge modules, CommonBridgeModule and DeviceBridgeModule, and
 * contributes no native views.
 */
package com.mivivel.smart.heatpump.react;

import com.mivivel.smart.heatpump.react.modules.CommonBridgeModule;
import com.mivivel.smart.heatpump.react.modules.DeviceBridgeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call creates fresh module instances bound to the given React context.
        return Arrays.asList(new CommonBridgeModule(reactContext),
                new DeviceBridgeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
