// Stand-in for a React Native community package (not served here): react-native-safe-area-context (safe area insets); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.th3rdwave.safeareacontext;

import com.facebook.react.ReactPackage;

public class SafeAreaContextPackage implements ReactPackage {
}
