// Stand-in for a React Native community package (not served here): react-native-material-kit (material widgets); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.github.xinthink.rnmk;

import com.facebook.react.ReactPackage;

public class ReactMaterialKitPackage implements ReactPackage {
}
