/*
 * Shows the scan in progress through the layout's radar view, and stops that view's scan when the
 * fragment is destroyed.
 */
package com.mivivel.smart.heatpump.view.fragment.config;

import com.mivivel.smart.heatpump.databinding.FragmentDeviceScanningBinding;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.DeviceScanningViewModel;

/**
 * 正在扫描
 *
 */
public class DeviceScanningFragment extends BaseVMFragment<DeviceScanningViewModel, FragmentDeviceScanningBinding> {

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewBinding.radarScanView.stopScan();
    }

}
