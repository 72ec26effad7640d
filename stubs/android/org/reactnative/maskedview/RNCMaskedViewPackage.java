// Stand-in for a React Native community package (not served here): @react-native-community/masked-view (masked views); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package org.reactnative.maskedview;

import com.facebook.react.ReactPackage;

public class RNCMaskedViewPackage implements ReactPackage {
}
