/*
 * Lists the products of one device category and sends the chosen product on to home Wi-Fi entry.
 * The category id arrives as an int extra in initData, and loadDataAsync uses it to ask the view
 * model for the list. The observed LiveData then replaces the adapter's items. Tapping a row
 * forwards the product's id and icon URL to InputHomeWifiActivity. A QR scanner can also be opened
 * from this screen, and its result is only shown in a toast.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivitySelectDeviceModelBinding;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.SelectDeviceModelAdapter;
import com.mivivel.smart.heatpump.vm.config.SelectDeviceModelViewModel;

public class SelectDeviceModelActivity extends BaseVMActivity<SelectDeviceModelViewModel, ActivitySelectDeviceModelBinding> {
  /**
   * Created in the constructor with no items, so it already exists when initView attaches it.
   * Items come only from the LiveData observer.
   */
  private SelectDeviceModelAdapter selectDeviceModelAdapter;
  /**
   * Falls back to 0 when the intent carries no "category_id" extra. loadDataAsync passes it as is,
   * so initData must set it before that call.
   */
  private int categoryId;

  public SelectDeviceModelActivity() {
    selectDeviceModelAdapter = new SelectDeviceModelAdapter(R.layout.item_select_device_model, null);
  }

  @Override
  protected void setActionBar() {
    super.setActionBar();
    centerTitleView.setText("选择设备品类");
  }

  @Override
  protected void initData() {
    super.initData();
    categoryId = getIntent().getIntExtra("category_id", 0);
  }

  @Override
  protected void initView() {
    super.initView();
    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(SelectDeviceModelActivity.this));
    viewBinding.recyclerView.setAdapter(selectDeviceModelAdapter);

    // Each item is read as a map: "id" becomes "product_id" and "deviceIcon" becomes
    // "product_image_url" in the next screen's intent. getItem(position) is looked up once per
    // field.
    selectDeviceModelAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(SelectDeviceModelActivity.this, InputHomeWifiActivity.class);
      intent.putExtra("product_id", MapUtils.getString("id", selectDeviceModelAdapter.getItem(position)));
      intent.putExtra("product_image_url", MapUtils.getString("deviceIcon", selectDeviceModelAdapter.getItem(position)));
      startActivity(intent);
    });
    viewBinding.ivScan.setOnClickListener(v -> startScanQRCode());
    viewBinding.tvScanTips.setOnClickListener(v -> startScanQRCode());
  }

  @Override
  protected void initObserver() {
    super.initObserver();
    // setNewInstance swaps in the whole new list on each emission.
    viewModel.getDeviceModelListLiveData().observe(SelectDeviceModelActivity.this, deviceModelList ->
        selectDeviceModelAdapter.setNewInstance(deviceModelList)
    );
  }

  @Override
  protected void loadDataAsync() {
    super.loadDataAsync();
    viewModel.getDeviceModelList(categoryId);
  }


  //=================== 扫码 ================
  private void startScanQRCode() {
    // Unlike the scanner in SelectDeviceCategoryActivity, looper scanning is on here, with a wait
    // of 5 * 1000 = 5000 ms between rounds.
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
        .setLooperScan(true)//循环扫描
        .setLooperWaitTime(5 * 1000)//循环扫描时间间隔（识别到二维码返回，轮询间隔）
        .setScanLineStyle(3)// 设置扫描线的样式
        .setAutoLight(false)// 自动灯光
        .setShowVibrator(true)// 识别成功是否震动
        .create();
    QrManager.getInstance().init(qrConfig).startScan(SelectDeviceModelActivity.this, new QrManager.OnScanResultCallback() {
      @Override
      public void onScanSuccess(final ScanResult result) {
        Toast.makeText(getApplicationContext(), "内容：" + result.getContent() + "  类型：" + result.getType(), Toast.LENGTH_SHORT).show();
      }
    });


  }

}
