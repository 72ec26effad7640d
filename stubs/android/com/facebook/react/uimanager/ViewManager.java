// Stand-in for React Native (not served here): the type of a native view a package offers to JS; no package here offers one.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
