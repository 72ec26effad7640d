// Stand-in for a React Native community package (not served here): react-native-smartassets (asset paths for bundles); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.smallnew.smartassets;

import com.facebook.react.ReactPackage;

public class RNSmartassetsPackage implements ReactPackage {
}
