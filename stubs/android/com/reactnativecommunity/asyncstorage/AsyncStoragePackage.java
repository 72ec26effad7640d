// Stand-in for a React Native community package (not served here): @react-native-community/async-storage (key-value store for JS); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {
}
