/*
 * Lists the user's devices and opens the detail screen for the one tapped. loadDataAsync asks the
 * view model for the list, and the observed LiveData replaces the adapter contents. A tap passes
 * the item's deviceId to MyDeviceDetailActivity.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMyDevicesBinding;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.MyDevicesAdapter;
import com.mivivel.smart.heatpump.vm.device.MyDevicesViewModel;

public class MyDevicesActivity extends BaseVMActivity<MyDevicesViewModel, ActivityMyDevicesBinding> {
  private MyDevicesAdapter myDevicesAdapter;

  public MyDevicesActivity() {
    // The adapter starts with no items and is created with the activity, so initView can attach it
    // before any data arrives.
    myDevicesAdapter = new MyDevicesAdapter(R.layout.item_my_device, null);
  }

  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("我的设备");
  }

  @Override
  protected void initView() {
    super.initView();

    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(MyDevicesActivity.this));
    viewBinding.recyclerView.setAdapter(myDevicesAdapter);
    myDevicesAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(MyDevicesActivity.this, MyDeviceDetailActivity.class);
      // The map key is "deviceId" but the extra key is "device_id". MyDeviceDetailActivity reads
      // that extra to find the device in the user cache.
      intent.putExtra("device_id", MapUtils.getString("deviceId", myDevicesAdapter.getItem(position)));
      startActivity(intent);
    });
  }

  @Override
  protected void loadDataAsync() {
    super.loadDataAsync();
    viewModel.getDeviceList();
  }

  @Override
  protected void initObserver() {
    super.initObserver();
    // setNewInstance replaces the adapter's items with each new list.
    viewModel.getDeviceListLiveData().observe(MyDevicesActivity.this, deviceList ->
        myDevicesAdapter.setNewInstance(deviceList)
    );
  }


}
