// Stand-in for a React Native community package (not served here): react-native-screens (native screen containers); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.swmansion.rnscreens;

import com.facebook.react.ReactPackage;

public class RNScreensPackage implements ReactPackage {
}
