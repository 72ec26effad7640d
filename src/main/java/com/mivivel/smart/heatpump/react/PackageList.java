/*
 * Builds the list of React Native packages registered with the plugin host's ReactInstanceManager.
 * The list holds the core MainReactPackage, the app's TePackage, and the third-party UI, storage
 * and network packages.
 */
package com.mivivel.smart.heatpump.react;

import com.BV.LinearGradient.LinearGradientPackage;
import com.mivivel.smart.react.rnpicker.WheelPickerPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.github.xinthink.rnmk.ReactMaterialKitPackage;
import com.henninghall.date_picker.DatePickerPackage;
import com.horcrux.svg.SvgPackage;
import com.reactnativecolorpickerlight.ColorPickerLightPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.smallnew.smartassets.RNSmartassetsPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class PackageList {
    /**
     * Configuration handed to MainReactPackage. It stays null when the no-argument constructor is
     * used, as DotReactActivity does.
     */
    private MainPackageConfig mConfig;

    public PackageList() {
    }

    public PackageList(MainPackageConfig config) {
        mConfig = config;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Creates new package instances on every call and copies them into a resizable ArrayList,
        // so callers may add or remove packages without affecting later calls.
        return new ArrayList<>(Arrays.asList(
                new MainReactPackage(mConfig),
                new SvgPackage(),
                new LinearGradientPackage(),
                new TePackage(),
                new RNCMaskedViewPackage(),
                new RNGestureHandlerPackage(),
                new ReanimatedPackage(),
                new SafeAreaContextPackage(),
                new RNScreensPackage(),
                new WheelPickerPackage(),
                new NetInfoPackage(),
                new ReactMaterialKitPackage(),
                new ColorPickerLightPackage(),
                new ARTPackage(),
                new RNSmartassetsPackage(),
                new AsyncStoragePackage(),
                new DatePickerPackage()
        ));
    }
}
