// Stand-in for React Native (not served here): React Native's core package; its modules serve the JS engine, which is not rebuilt, so it adds none.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
    public MainReactPackage(MainPackageConfig config) {
    }
}
