// Stand-in for a React Native community package (not served here): react-native-date-picker (date picker view); its modules and views serve plugin JS, which no engine runs here, so it adds none.
package com.henninghall.date_picker;

import com.facebook.react.ReactPackage;

public class DatePickerPackage implements ReactPackage {
}
