package com.mivivel.smart.heatpump.view.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.mivivel.smart.heatpump.databinding.FragmentDevicePluginBinding;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.DevicePluginViewModel;

import java.util.HashMap;

/**
 * Shows one device, whose data arrives as a map in the constructor and is kept in the arguments, so
 * a fragment the system re-creates has it too.
 */
public class DevicePluginFragment extends BaseVMFragment<DevicePluginViewModel, FragmentDevicePluginBinding> {

    private HashMap<String, Object> deviceData;

    public DevicePluginFragment() {
    }

    public DevicePluginFragment(HashMap<String, Object> deviceData) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("deviceData", deviceData);
        setArguments(arguments);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        deviceData = (HashMap<String, Object>) requireArguments().getSerializable("deviceData");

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
