/*
 * Collects the home Wi-Fi credentials before pairing. The SSID field shows the phone's current
 * Wi-Fi and cannot be edited; switching networks goes through system settings, and onResume
 * refills the field on return. The next button saves the SSID and password under the keys
 * DeviceConfigProgressActivity reads, then opens the instruction screen with the product extras.
 * It does this only while Wi-Fi is connected.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.databinding.ActivityInputHomeWifiBinding;
import com.mivivel.smart.heatpump.utils.NetworkUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.config.InputHomeWifiViewModel;

public class InputHomeWifiActivity extends BaseVMActivity<InputHomeWifiViewModel, ActivityInputHomeWifiBinding> {
    private String productId;
    private String productImageUrl;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("输入家庭WIFI");
    }

    @Override
    protected void initData() {
        super.initData();
        productId = getIntent().getStringExtra("product_id");
        productImageUrl = getIntent().getStringExtra("product_image_url");
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.etWifiInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        viewBinding.etWifiInput.setEnabled(false);
        viewBinding.etWifiInput.setRightText("切换WIFI");
        viewBinding.etWifiInput.setRightTextClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
        viewBinding.etPwdInput.showPassword();
        viewBinding.btnNextStep.setOnClickListener(v -> {
            // The intent is built before the check but started only after it passes; without Wi-Fi
            // nothing is saved or opened.
            Intent intent = new Intent(InputHomeWifiActivity.this, DeviceConfigInstructionActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);

            boolean isWifi = com.blankj.utilcode.util.NetworkUtils.isWifiConnected();
            if (!isWifi) {
                ToastUtils.showShort("请点击切换WIFI连接家庭WIFI");
                return;
            }
            SPStaticUtils.put("home_wifi_ssid", viewBinding.etWifiInput.getText());
            SPStaticUtils.put("home_wifi_pwd", viewBinding.etPwdInput.getText());
            startActivity(intent);

        });

        checkLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user may have switched networks in settings. The saved password is restored only
        // when the saved SSID equals the one now shown, so a saved "A" with current "B" leaves the
        // password field as it was.
        viewBinding.etWifiInput.setInput(NetworkUtils.getCurrentWifiSSID(this));

        String currentSsid = SPStaticUtils.getString("home_wifi_ssid", "");
        if (currentSsid.equals(viewBinding.etWifiInput.getText())) {
            viewBinding.etPwdInput.setInput(SPStaticUtils.getString("home_wifi_pwd"));
        }
    }

    @Override
    protected void onLocationPermissionGranted() {
        super.onLocationPermissionGranted();

        viewBinding.etWifiInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        // The next button is enabled only here, after location permission. The SSID is refilled
        // because Android can hide the current SSID until that permission is granted.
        viewBinding.btnNextStep.setEnabled(true);

        String currentSsid = SPStaticUtils.getString("home_wifi_ssid", "");
        if (currentSsid.equals(viewBinding.etWifiInput.getText())) {
            viewBinding.etPwdInput.setInput(SPStaticUtils.getString("home_wifi_pwd"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned activity result rechecks location permission, for example after coming back
        // from a settings screen.
        checkLocationPermission();
    }
}
