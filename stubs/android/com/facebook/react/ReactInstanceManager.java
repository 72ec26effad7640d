// Stand-in for React Native (not served here): builds its packages' native modules into a ReactApplicationContext when a root view starts, passes the host lifecycle to them and hands back presses to "JS" first; no JS engine runs the bundle.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    /** Stands in for a plugin's JS BackHandler: true when JS handled the press itself. */
    public interface JSBackHandler {
        boolean onHardwareBackPress();
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private LifecycleState lifecycleState;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonImpl;
    private ReactApplicationContext currentReactContext;
    private JSBackHandler jsBackHandler = () -> false;

    ReactInstanceManager(Application application, Activity currentActivity, List<ReactPackage> packages,
                         String jsBundleFile, boolean useDeveloperSupport, LifecycleState initialLifecycleState) {
        this.application = application;
        this.currentActivity = currentActivity;
        this.packages = new ArrayList<>(packages);
        this.jsBundleFile = jsBundleFile;
        this.lifecycleState = initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    void attachRootView(ReactRootView rootView) {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            context.registerNativeModules(modules);
            reactPackage.createViewManagers(context);
        }
        currentReactContext = context;
        if (lifecycleState == LifecycleState.RESUMED && currentActivity != null) {
            context.onHostResume(currentActivity);
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public void setJSBackHandler(JSBackHandler handler) {
        jsBackHandler = handler;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        currentActivity = activity;
        if (currentReactContext != null && lifecycleState != LifecycleState.RESUMED) {
            currentReactContext.onHostResume(activity);
        }
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        if (currentReactContext != null && lifecycleState == LifecycleState.RESUMED) {
            currentReactContext.onHostPause();
        }
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity != currentActivity) {
            return;
        }
        if (currentReactContext != null) {
            if (lifecycleState == LifecycleState.RESUMED) {
                currentReactContext.onHostPause();
            }
            if (lifecycleState != LifecycleState.BEFORE_CREATE) {
                currentReactContext.onHostDestroy();
            }
        }
        lifecycleState = LifecycleState.BEFORE_CREATE;
        currentActivity = null;
    }

    /** The press goes to JS as "hardwareBackPress"; unless JS handles it, back to the host's default. */
    public void onBackPressed() {
        if (currentReactContext != null) {
            currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
            if (jsBackHandler.onHardwareBackPress()) {
                return;
            }
        }
        if (defaultBackButtonImpl != null) {
            defaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** The dev menu reloads and debugs the JS engine, which is not rebuilt here: nothing to show. */
    public void showDevOptionsDialog() {
    }
}
