/*
 * Hosts the device binding flow. It copies the scanned product key and device name from the intent
 * into the view model, then places a DeviceBindingFragment in the fragment holder.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import android.text.TextUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityFragmentHolderBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.fragment.config.DeviceBindingFragment;
import com.mivivel.smart.heatpump.vm.DeviceBindViewModel;

/**
 * 设备绑定承载Activity
 */
public class DeviceBindActivity extends BaseVMActivity<DeviceBindViewModel, ActivityFragmentHolderBinding> {
  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("绑定设备");
  }

  @Override
  protected void initData() {
    super.initData();
    // Only non-empty extras overwrite the view model fields, so a missing or empty value leaves
    // whatever the view model already holds. The keys match those put by
    // SelectDeviceCategoryActivity after a scan.
    String productKey = getIntent().getStringExtra("productKey");
    if (!TextUtils.isEmpty(productKey)) {
      viewModel.productKey = productKey;
    }
    String deviceName = getIntent().getStringExtra("deviceName");
    if (!TextUtils.isEmpty(deviceName)) {
      viewModel.deviceName = deviceName;
    }
  }

  @Override
  protected void initView() {
    super.initView();
    // Puts a fresh DeviceBindingFragment into fl_fragment_holder in place of whatever fragment it
    // holds.
    FragmentUtils.replace(
        getSupportFragmentManager(),
        new DeviceBindingFragment(),
        R.id.fl_fragment_holder
    );
  }
}
