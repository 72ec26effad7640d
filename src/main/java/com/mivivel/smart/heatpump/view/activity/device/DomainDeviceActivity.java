/*
 * Shows the domain device screen with its own layout. The default immersion bar handling is
 * switched off, and initView sets up ImmersionBar itself.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import com.mivivel.smart.heatpump.databinding.ActivityDomainDeviceBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.DomainDeviceViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class DomainDeviceActivity extends BaseVMActivity<DomainDeviceViewModel, ActivityDomainDeviceBinding> {
  @Override
  protected boolean isCustomLayout() {
    return true;
  }

  @Override
  protected boolean isImmersionBar() {
    return false;
  }

  @Override
  protected void initView() {
    super.initView();
      // Uses vHeader as the title bar and dark status bar text.
      ImmersionBar.with(this)
              .titleBar(viewBinding.vHeader)
          .statusBarDarkFont(true)
          .init();

  }

}
