// Stand-in for a React Native community package (not served here): react-native-gesture-handler (native gestures); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.swmansion.gesturehandler.react;

import com.facebook.react.ReactPackage;

public class RNGestureHandlerPackage implements ReactPackage {
}
