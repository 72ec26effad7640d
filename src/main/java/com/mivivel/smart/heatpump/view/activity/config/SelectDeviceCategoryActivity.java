/*
 * Lets the user start device setup either by picking a category from a two-level linked list or by
 * scanning a QR code. loadDataAsync asks the view model for category data. That data arrives
 * through the observed LiveData, which feeds the linkage recycler view with both adapters. Tapping
 * a secondary item carries its category id to SelectDeviceModelActivity. A scan whose JSON holds
 * both productKey and deviceName goes straight to DeviceBindActivity and skips the model step.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivitySelectDeviceCategoryBinding;
import com.mivivel.smart.heatpump.model.bean.DeviceCategoryGroupedItem;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.device.DeviceBindActivity;
import com.mivivel.smart.heatpump.view.adapter.DeviceCategoryPrimaryAdapter;
import com.mivivel.smart.heatpump.view.adapter.DeviceCategorySecondaryAdapter;
import com.mivivel.smart.heatpump.vm.config.SelectDeviceCategoryViewModel;

public class SelectDeviceCategoryActivity extends BaseVMActivity<SelectDeviceCategoryViewModel, ActivitySelectDeviceCategoryBinding> {
  /**
   * Adapter for the primary level of the linked list. It is created in initView and passed to the
   * linkage view each time category data arrives.
   */
  private DeviceCategoryPrimaryAdapter deviceCategoryPrimaryAdapter;
  private DeviceCategorySecondaryAdapter deviceCategorySecondaryAdapter;

  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("选择设备分类");
  }

  @Override
  protected void initView() {
    super.initView();
    deviceCategoryPrimaryAdapter = new DeviceCategoryPrimaryAdapter();

    deviceCategorySecondaryAdapter = new DeviceCategorySecondaryAdapter();
    // Each secondary item's info object is cast to DeviceCategoryGroupedItem.ItemInfo, so an item
    // holding another info type would throw ClassCastException here. The id is sent under
    // "category_id", the key SelectDeviceModelActivity reads with a default of 0.
    deviceCategorySecondaryAdapter.setOnItemClickListener(item -> {
      int categoryId = ((DeviceCategoryGroupedItem.ItemInfo) item.info).getCategoryId();
      Intent intent = new Intent(SelectDeviceCategoryActivity.this, SelectDeviceModelActivity.class);
      intent.putExtra("category_id", categoryId);
      startActivity(intent);
    });
    // The scan icon and the tip text both open the same scanner.
    viewBinding.ivScan.setOnClickListener(v -> startScanQRCode());
    viewBinding.tvScanTips.setOnClickListener(v -> startScanQRCode());
  }

  @Override
  protected void loadDataAsync() {
    super.loadDataAsync();
    viewModel.getDeviceCategoryData();
  }

  @Override
  protected void initObserver() {
    super.initObserver();
    // Every emission calls init again with the full list and the same two adapters, so the linked
    // view is reinitialised for each new list. Grid mode is set after init.
    viewModel.getDeviceCategoryLiveData().observe(SelectDeviceCategoryActivity.this, deviceCategoryList -> {
      viewBinding.linkageRecyclerView
          .init(deviceCategoryList, deviceCategoryPrimaryAdapter, deviceCategorySecondaryAdapter);
      viewBinding.linkageRecyclerView.setGridMode(true);
    });
  }

  /**
   * 开始扫描二维码
   * sample:
   * {
   * "deviceName": "DEVICE_NAME",
   * "productKey": "PRODUCT_KEY"
   * }
   */
  private void startScanQRCode() {
    // Uses the same settings as the scanner in SelectDeviceModelActivity, except that looper
    // scanning is off here.
    QrConfig qrConfig = new QrConfig.Builder()
        .setDesText("（识别二维码）")//扫描框下文字
        .setShowDes(false)//是否显示扫描框下面文字
        .setShowLight(true)//显示手电筒按钮
        .setShowTitle(true)//显示Title
        .setShowAlbum(true)//显示从相册选择按钮
        .setNeedCrop(true)//是否需要识别后裁剪
        .setCornerColor(Color.parseColor("#80b85a"))//设置扫描框颜色
        .setLineColor(Color.parseColor("#80b85a"))//设置扫描线颜色
        .setLineSpeed(2000)//设置扫描线速度
        .setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，关闭）
        .setScanViewType(1)//设置扫描框类型（二维码还是条形码）
        .setCustombarcodeformat(57)//此项只有在扫码类型为TYPE_CUSTOM时才有效
        .setPlaySound(true)//是否扫描成功后bi~的声音
        .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
        .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
        .setTitleText("扫描二维码")//设置Tilte文字
        .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
        .setTitleTextColor(Color.WHITE)//设置Title文字颜色
        .setShowZoom(false)//是否手动调整缩放
        .setAutoZoom(false)//是否二维码太小自动放大（实验功能）
        .setFingerZoom(true)//双指缩放
        .setDoubleEngine(false)//双引擎识别
        .setScreenOrientation(1)//设置屏幕方向
        .setOpenAlbumText("选择要识别的图片")
        .setLooperScan(false)//循环扫描
        .setLooperWaitTime(5 * 1000)//循环扫描时间间隔（识别到二维码返回，轮询间隔）
        .setScanLineStyle(3)// 设置扫描线的样式
        .setAutoLight(false)// 自动灯光
        .setShowVibrator(true)// 识别成功是否震动
        .create();
    QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
      @Override
      public void onScanSuccess(ScanResult result) {
        // The scanned text must be a JSON object such as {"productKey":"A","deviceName":"B"}. Both
        // values are then forwarded unchanged.
        LogUtils.d("scanResult result=" + result.getContent());
        try {
          // Text that is not a JSON object makes the parser throw, which lands in the catch below.
          JSONObject resultJSON = JSONObject.parseObject(result.getContent());
          String productKey = resultJSON.getString("productKey");
          String deviceName = resultJSON.getString("deviceName");
          // A missing or empty field is treated as a bad code. The bare IllegalArgumentException
          // has no message, so the toast reads the prefix followed by "null".
          if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(deviceName)) {
            throw new IllegalArgumentException();
          }

          // The extra keys "productKey" and "deviceName" must match what
          // DeviceBindActivity.initData reads.
          Intent intent = new Intent(SelectDeviceCategoryActivity.this, DeviceBindActivity.class);
          intent.putExtra("productKey", productKey);
          intent.putExtra("deviceName", deviceName);
          startActivity(intent);
        } catch (Exception e) {
          // Any failure, whether in parsing or in the field check, only shows a short toast, and
          // no screen is opened.
          ToastUtils.showShort("二维码格式异常：" + e.getMessage());
        }
      }
    });
  }

}
