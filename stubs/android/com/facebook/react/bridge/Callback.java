// Stand-in for React Native (not served here): a JS function handed to a native method; native code invokes it with the results.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
