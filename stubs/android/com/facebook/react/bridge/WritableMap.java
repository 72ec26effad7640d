// Stand-in for React Native (not served here): a map native code fills to hand to JS.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
