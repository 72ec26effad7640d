// Stand-in for a React Native community package (not served here): @react-native-community/art (vector drawing views); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.reactnativecommunity.art;

import com.facebook.react.ReactPackage;

public class ARTPackage implements ReactPackage {
}
