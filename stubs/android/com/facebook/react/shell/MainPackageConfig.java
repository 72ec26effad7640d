// Stand-in for React Native (not served here): settings for MainReactPackage; none are read without a JS engine.
package com.facebook.react.shell;

public class MainPackageConfig {
}
