/*
 * Shows a product's setup instructions before connecting to the device hotspot. An image and a
 * list of guide texts are loaded from the view model by product id, and a confirm checkbox gates
 * the next step. When the box is checked, next opens ConnectDeviceApActivity with the same product
 * id and image URL. This screen is not finished, so back returns here. Location permission is
 * checked while the view is built.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityDeviceConfigInstructionBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.ProductGuideAdapter;
import com.mivivel.smart.heatpump.vm.config.DeviceConfigInstructionViewModel;

public class DeviceConfigInstructionActivity extends BaseVMActivity<DeviceConfigInstructionViewModel, ActivityDeviceConfigInstructionBinding> {

    private String productId;
    /**
     * Created in the constructor with no data, so the RecyclerView starts empty until the guide
     * list observer fills it.
     */
    private ProductGuideAdapter productGuideAdapter;
    private String productImageUrl;

    public DeviceConfigInstructionActivity() {
        productGuideAdapter = new ProductGuideAdapter(R.layout.item_product_guide, null);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("设置");
    }

    @Override
    protected void initData() {
        super.initData();
        productId = getIntent().getStringExtra("product_id");
        productImageUrl = getIntent().getStringExtra("product_image_url");
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(productGuideAdapter);
        findViewById(R.id.btn_next_step).setOnClickListener(v -> {
            // When the box is unchecked, a toast appears, the checkbox and its label both play the
            // shake animation, and the click returns without navigating.
            if (!viewBinding.cbConfirmOperation.isChecked()) {
                ToastUtils.showShort("请完成以上操作，并勾选指示框");
                Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);//加载动画资源文件
                viewBinding.cbConfirmOperation.startAnimation(shake); //给组件播放动画效果
                viewBinding.tvConfirmOperation.startAnimation(shake);
                return;
            }
            Intent intent = new Intent(this, ConnectDeviceApActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
        });
        checkLocationPermission();
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The request uses the productId read from the intent in initData, so initData has to have
        // run before this call.
        viewModel.getDeviceConfigInstruction(productId);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetDeviceInstructionImageLiveData().observe(this, imageUrl -> {
            // The placeholder drawable is shown while the instruction image loads, and it stays if
            // the image fails to arrive.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.image_placeholder);
            Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(imageUrl)
                    .into(viewBinding.ivWaterTankPanel);
        });
        viewModel.getGetDeviceInstructionTextLiveData().observe(this, guideList -> {
            // Each emitted guide list replaces the adapter's whole contents rather than appending
            // to them.
            productGuideAdapter.setNewInstance(guideList);
        });
    }

}
