// Stand-in for a React Native community package (not served here): react-native-reanimated (native animations); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.swmansion.reanimated;

import com.facebook.react.ReactPackage;

public class ReanimatedPackage implements ReactPackage {
}
