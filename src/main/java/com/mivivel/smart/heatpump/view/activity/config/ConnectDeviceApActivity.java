/*
 * Shows the Wi-Fi network the phone is currently joined to and offers a link to the system Wi-Fi
 * settings so the user can switch networks. It then forwards the product id and image URL to
 * DeviceConfigProgressActivity. The network field is read when the view is built and again on
 * every resume, so coming back from settings shows the newly joined network. Enabling the next
 * button is left to the location-permission callback.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityConnectDeviceApBinding;
import com.mivivel.smart.heatpump.utils.NetworkUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.vm.config.ConnectDeviceApViewModel;

public class ConnectDeviceApActivity extends BaseVMActivity<ConnectDeviceApViewModel, ActivityConnectDeviceApBinding> {

    private DotEditText apInput;
    /**
     * Read from the launching intent in initData and passed on unchanged to the progress screen,
     * together with productImageUrl.
     */
    private String productId;
    private String randomCode;
    private String productImageUrl;
    private Button btnNext;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("连接设备热点");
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
        apInput = findViewById(R.id.et_wifi_input);
        btnNext = findViewById(R.id.btn_next_step);
        Glide.with(this)
                .load(productImageUrl)
                .into(viewBinding.ivProduct);
        // Finishing right after starting the progress screen drops this step from the back stack,
        // so pressing back there does not return here.
        btnNext.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeviceConfigProgressActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
            finish();
        });

        apInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
        // The field only displays the SSID; changing it goes through the system Wi-Fi settings
        // opened by the right-hand text.
        apInput.setEnabled(false);
        apInput.setRightText("切换WIFI");
        apInput.setRightTextClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });

        // The next button is enabled in onLocationPermissionGranted below, once this check reports
        // the permission as granted.
        checkLocationPermission();
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetBindRandomLiveData().observe(this, code -> {
            randomCode = code;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so the field follows whatever network the user picked in the
        // settings screen.
        apInput.setInput(NetworkUtils.getCurrentWifiSSID(this));
    }

    @Override
    protected void onLocationPermissionGranted() {
        super.onLocationPermissionGranted();
        viewBinding.btnNextStep.setEnabled(true);
    }
}
