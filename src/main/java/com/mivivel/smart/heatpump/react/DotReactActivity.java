/*
 * Hosts one installed React Native plugin full screen. onCreate reads the plugin id and launch
 * properties from the intent, takes the component name from the plugin's module.json, and picks
 * the JS bundle either from a debug server or from the plugin directory. Once the storage
 * permission request finishes, granted or not, loadReactView builds the ReactInstanceManager and
 * mounts the component. The lifecycle, back and menu-key overrides forward to that manager only
 * once it exists, because it stays null until the permission callback runs.
 */
package com.mivivel.smart.heatpump.react;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.BuildConfig;
import com.mivivel.smart.heatpump.databinding.ActivityTeReactBinding;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.utils.RNPluginUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.TeReactViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class DotReactActivity extends BaseVMActivity<TeReactViewModel, ActivityTeReactBinding> implements DefaultHardwareBackBtnHandler {

    private RNGestureHandlerEnabledRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Launch properties taken from the intent's properties extra and given to the JS component as
     * its initial props; null when the extra is absent.
     */
    Bundle jsProperties;

    String jsBundleFile;
    String moduleName;

    public Bundle getJsProperties() {
        return jsProperties;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsProperties = getIntent().getBundleExtra("properties");
        // Defaults to 0 when the extra is missing, so the paths below then point at a plugin
        // directory named 0.
        int psId = getIntent().getIntExtra("plugin_id", 0);
        try {
            // For plugin id 7 this is PLUGIN_DIR_PATH/7/module.json, and its name field is the
            // component name passed to startReactApplication.
            String moduleFileStr = RNPluginUtils.PLUGIN_DIR_PATH + File.separator + psId + File.separator + "module.json";
            String json = getFileContent(moduleFileStr);
            moduleName = JSONObject.parseObject(json).getString("name");
        } catch (Exception e) {
            // Without module.json there is no component to start.
            LogUtils.e("module.json of plugin " + psId + " unreadable: " + e.getMessage());
            finish();
            return;
        }
        // Debug switch loads the bundle from a dev server instead of the installed plugin
        if(SPStaticUtils.getBoolean("rn_server_debug_switch", false)){
            jsBundleFile = SPStaticUtils.getString("rn_server_url") + "/index.bundle?platform=android";
        }else{
            jsBundleFile = RNPluginUtils.PLUGIN_DIR_PATH + "/" + psId + "/index.android.bundle";
        }
        // Both outcomes load the view, so the request only delays loading until the user has
        // answered.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        loadReactView();
                    }

                    @Override
                    public void onDenied() {
                        loadReactView();
                    }
                })
                .request();
    }

    private void loadReactView() {
        mReactRootView = new RNGestureHandlerEnabledRootView(this);
        // Native packages made available to the JS code, including the app's own bridge modules
        // from TePackage.
        ArrayList<ReactPackage> packages = new PackageList().getPackages();
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setJSBundleFile(jsBundleFile)
                .setJSMainModulePath("index")
                .addPackages(packages)
                .setUseDeveloperSupport(BuildConfig.DEBUG)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, jsProperties);
        // Replaces the bound layout with the React root view.
        setContentView(mReactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS does not handle back. It must call the superclass directly,
        // because this class's onBackPressed would hand the press back to React again.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the host before unmounting the root view; both steps are skipped if loading
        // never happened.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options dialog. Developer support follows
        // BuildConfig.DEBUG.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Joins the file's lines without separators. On an I/O error it prints the trace and returns
     * what was read so far, which may be empty, rather than throwing.
     */
    private String getFileContent(String fileName) {
        StringBuilder s = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
            String line;
            while ((line = br.readLine()) != null) {
                s.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s.toString();
    }
}
