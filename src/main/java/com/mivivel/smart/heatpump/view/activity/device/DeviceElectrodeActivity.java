/*
 * Shows the electrode screen. Tapping its background area opens a confirm dialog that asks the
 * user to confirm resetting the electrode after fitting a new one.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.databinding.ActivityDeviceElectrodeBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.DeviceElectrodeViewModel;

public class DeviceElectrodeActivity extends BaseVMActivity<DeviceElectrodeViewModel, ActivityDeviceElectrodeBinding> {
  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("电极");
  }

  @Override
  protected void initView() {
    super.initView();
    // A new dialog is built on each tap. The sure listener receives the tapped view and the
    // dialog.
    viewBinding.vElectrodeBg.setOnClickListener(v ->
        new RxDialogSureCancel(this)
            .setTitle("复位电极")
            .setContent("更换新电极后需要进行复位，请确认是否修复")
            .setSureListener((sureView, dialog) -> {

            })
            .show()
    );

  }
}
