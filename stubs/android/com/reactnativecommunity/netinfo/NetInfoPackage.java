// Stand-in for a React Native community package (not served here): @react-native-community/netinfo (network state for JS); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.reactnativecommunity.netinfo;

import com.facebook.react.ReactPackage;

public class NetInfoPackage implements ReactPackage {
}
