/*
 * Hosts the device-scanning screen: it shows a DeviceScanningFragment in the fragment holder and
 * asks for fine-location permission on load. It listens on RxBus, registered in onCreate and
 * unregistered in onDestroy, for ScanDeviceEvent. Each event swaps in a new scanning fragment and
 * asks for the permission again. A denied request shows a toast, and a granted one does nothing
 * further here.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.Manifest;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityFragmentHolderBinding;
import com.mivivel.smart.heatpump.model.event.ScanDeviceEvent;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.fragment.config.DeviceScanningFragment;
import com.mivivel.smart.heatpump.vm.DeviceScanViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

public class DeviceScanActivity extends BaseVMActivity<DeviceScanViewModel, ActivityFragmentHolderBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later ScanDeviceEvents from reaching a destroyed activity and its
        // fragment manager.
        RxBus.get().unregister(this);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        centerTitleView.setText("扫描设备");
    }

    @Override
    protected void initView() {
        super.initView();

        FragmentUtils.add(getSupportFragmentManager(), new DeviceScanningFragment(), R.id.fl_fragment_holder);
    }

    @Override
    protected void initObserver() {
        super.initObserver();


    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();

        requestScan();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onScanDeviceEvent(ScanDeviceEvent event) {
        // Uses replace rather than add, so a rescan leaves one fresh fragment in the holder
        // instead of stacking another over the old one.
        FragmentUtils.replace(getSupportFragmentManager(), new DeviceScanningFragment(), R.id.fl_fragment_holder);
        requestScan();
    }

    private void requestScan() {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("请开启定位权限才能使用相关功能");
            }
        }).request();
    }
}
