/*
 * Shows the devices found by a scan in a vertical list. It reads the activity-scoped
 * DeviceScanViewModel in initData, so it shares scan state with other screens in the same
 * activity. Its own view model and view binding come from BaseVMFragment.
 */
package com.mivivel.smart.heatpump.view.fragment.config;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.FragmentDeviceScannedBinding;
import com.mivivel.smart.heatpump.view.adapter.ScannedDeviceAdapter;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.DeviceScanViewModel;
import com.mivivel.smart.heatpump.vm.DeviceScannedViewModel;

/**
 * 已扫描完成
 *
 */
public class DeviceScannedFragment extends BaseVMFragment<DeviceScannedViewModel, FragmentDeviceScannedBinding> {

    private DeviceScanViewModel deviceScanViewModel;
    /**
     * Built when the field is created, with no initial data, and attached to the RecyclerView in
     * initView.
     */
    private ScannedDeviceAdapter scannedDeviceAdapter = new ScannedDeviceAdapter(R.layout.item_scanned_device, null);

    @Override
    protected void initData() {
        super.initData();
        deviceScanViewModel = new ViewModelProvider(getActivity()).get(DeviceScanViewModel.class);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(scannedDeviceAdapter);
    }

    /**
     * Adds no observers beyond the base class.
     */
    @Override
    protected void initObserver() {
        super.initObserver();

    }

}
