// Stand-in for a React Native community package (not served here): react-native-svg (SVG views); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;

public class SvgPackage implements ReactPackage {
}
