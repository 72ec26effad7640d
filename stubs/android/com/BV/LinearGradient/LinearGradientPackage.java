// Stand-in for a React Native community package (not served here): react-native-linear-gradient (gradient views); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
