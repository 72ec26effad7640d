// Stand-in for a React Native community package (not served here): react-native-color-picker-light (colour picker view); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.reactnativecolorpickerlight;

import com.facebook.react.ReactPackage;

public class ColorPickerLightPackage implements ReactPackage {
}
