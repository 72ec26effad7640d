/*
 * Shows the "no devices found" screen. Its retry button posts a ScanDeviceEvent on RxBus, so any
 * subscriber to that event can start a new scan without this fragment holding a reference to it.
 */
package com.mivivel.smart.heatpump.view.fragment.config;

import android.view.View;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.model.event.ScanDeviceEvent;
import com.mivivel.smart.heatpump.view.fragment.base.AppBaseFragment;
import com.hwangjr.rxbus.RxBus;

/**
 * 未扫描到设备
 *
 */
public class NoDeviceScannedFragment extends AppBaseFragment {

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_no_device_scanned;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        rootView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            RxBus.get().post(new ScanDeviceEvent());
        });
    }

}
