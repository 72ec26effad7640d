/*
 * Shows the more-settings screen for a device, whose name row opens a rename dialog. A new
 * RxDialogEditSureCancel is built on each tap, and its sure listener is handed the tapped view,
 * the entered text and the dialog.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.heatpump.databinding.ActivityDeviceSettingBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.DeviceSettingViewModel;

public class DeviceSettingActivity extends BaseVMActivity<DeviceSettingViewModel, ActivityDeviceSettingBinding> {
  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("更多设置");
  }

  @Override
  protected void initView() {
    super.initView();
    // Tapping the name row opens an edit dialog for renaming the device. The input allows up to 10
    // characters.
    viewBinding.vNameBg.setOnClickListener(v ->
        new RxDialogEditSureCancel(this)
            .setMaxLength(10)
            .setTitle("修改设备名称")
            .setSureListener((sureView, input, dialog) -> {

            })
            .show()
    );
  }
}
