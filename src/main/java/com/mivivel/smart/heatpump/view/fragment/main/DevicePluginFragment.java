package com.mivivel.smart.heatpump.view.fragment.main;

import android.view.View;

import com.mivivel.smart.heatpump.databinding.FragmentDevicePluginBinding;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.DevicePluginViewModel;

import java.util.HashMap;

/**
 * Shows one device, whose data arrives as a map in the constructor and is held for the life of the
 * instance.
 */
public class DevicePluginFragment extends BaseVMFragment<DevicePluginViewModel, FragmentDevicePluginBinding> {

    private HashMap<String, Object> deviceData;

    public DevicePluginFragment(HashMap<String, Object> deviceData) {
        this.deviceData = deviceData;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Runs once the view is built, passing the constructor's map to refreshDeviceStatus.
        refreshDeviceStatus(deviceData);
    }

    @Override
    protected void initObserver() {
        super.initObserver();

    }


    private void refreshDeviceStatus(HashMap<String, Object> nodeInfo) {


    }
}
