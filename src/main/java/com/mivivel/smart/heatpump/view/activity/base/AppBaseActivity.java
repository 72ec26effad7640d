/*
 * Sets up shared activity behaviour: the screen is locked to portrait unless a subclass overrides
 * the orientation hook, and the loading dialog is a LoadingDialog. checkLocationPermission passes
 * this activity as the grant callback, so when PermissionUtils calls call(), control reaches the
 * overridable onLocationPermissionGranted hook.
 */
package com.mivivel.smart.heatpump.view.activity.base;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.mivivel.smart.base.view.BaseActivity;
import com.mivivel.smart.heatpump.utils.PermissionUtils;
import com.mivivel.smart.heatpump.view.widget.dialog.LoadingDialog;

/**
 * @Description: Base layer of the application <p>
 */
public class AppBaseActivity extends BaseActivity implements PermissionUtils.PermissionGrantedCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. If a subclass returns false here, no orientation is
        // requested, so the manifest or system setting decides.
        if (isScreenOrientationPortrait()) {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected AlertDialog getCustomLoadingDialog() {
        return new LoadingDialog(this);
    }

    /**
     * Screen vertical display
     * true 竖屏
     * false 横屏
     *
     * @return
     */
    protected boolean isScreenOrientationPortrait() {
        return true;
    }

    /**
     * Request location permission
     */
    protected void checkLocationPermission() {
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, this);
    }

    @Override
    public void call() {
        onLocationPermissionGranted();
    }

    /**
     * Obtained positioning permission
     */
    protected void onLocationPermissionGranted() {
    }
}
