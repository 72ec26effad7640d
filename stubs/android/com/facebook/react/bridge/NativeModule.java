// Stand-in for React Native (not served here): a native module JS finds by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
