/*
 * Shows a read-only list of details for one cached device. initData looks the device up in the
 * user cache by the "device_id" extra. initView titles the screen with the device name and fills a
 * label list built by parseDeviceMap. Each row is a map of label, value and a no_more_operation
 * flag, and house and room names are resolved through the cached house and room lists.
 */
package com.mivivel.smart.heatpump.view.activity.device;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMyDeviceDetailBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.vm.device.MyDeviceDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDeviceDetailActivity extends BaseVMActivity<MyDeviceDetailViewModel, ActivityMyDeviceDetailBinding> {
  private SimpleLabelAdapter simpleLabelAdapter;
  /**
   * Device map from UserCacheBean. It is set in initData and read by initView and parseDeviceMap,
   * so initData must run first.
   */
  private HashMap<String, Object> deviceMap;

  @Override
  protected void initData() {
    super.initData();
    String deviceId = getIntent().getStringExtra("device_id");
    // The id comes from MyDevicesActivity, which sends the list item's "deviceId" value under this
    // key.
    deviceMap = UserCacheBean.DeviceListBean.getInstance().getDeviceById(deviceId);
  }

  @Override
  protected void initView() {
    super.initView();
    centerTitleView.setText(MapUtils.getString("deviceName", deviceMap));


    // The row list is built once here, from the device map loaded in initData.
    simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label, parseDeviceMap());
    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(MyDeviceDetailActivity.this));
    viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
  }


  /**
   * Builds four rows in fixed order: device name, house, room and product name. Every row sets
   * no_more_operation to true.
   */
  private List<HashMap<String, Object>> parseDeviceMap() {
    List<HashMap<String, Object>> deviceDetailList = new ArrayList<>();
    HashMap<String, Object> deviceNameLabel = new HashMap<>();
    deviceNameLabel.put("label", "设备名称");
    deviceNameLabel.put("label_value", MapUtils.getString("deviceName", deviceMap));
    deviceNameLabel.put("no_more_operation", true);
    deviceDetailList.add(deviceNameLabel);

    HashMap<String, Object> houseLabel = new HashMap<>();
    houseLabel.put("label", "所属家庭");
    // The device holds only houseId, so the display name is looked up by that id in the cached
    // house list. The room row below works the same way with roomId.
    houseLabel.put("label_value", UserCacheBean.HouseListBean.getInstance().getHouseNameById(MapUtils.getLong("houseId", deviceMap)));
    houseLabel.put("no_more_operation", true);
    deviceDetailList.add(houseLabel);

    HashMap<String, Object> roomLabel = new HashMap<>();
    roomLabel.put("label", "所在房间");
    roomLabel.put("label_value", UserCacheBean.RoomListBean.getInstance().getRoomNameById(MapUtils.getLong("roomId", deviceMap)));
    roomLabel.put("no_more_operation", true);
    deviceDetailList.add(roomLabel);

    HashMap<String, Object> productLabel = new HashMap<>();
    productLabel.put("label", "产品名称");
    // The product name sits one level down, inside the device's "detail" map.
    productLabel.put("label_value", MapUtils.getString("productName", MapUtils.getMap("detail", deviceMap)));
    productLabel.put("no_more_operation", true);
    deviceDetailList.add(productLabel);

    return deviceDetailList;
  }


}
