package com.mivivel.smart.heatpump.view.activity.settings;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.databinding.ActivityDebugSettingBinding;
import com.mivivel.smart.heatpump.model.constant.SPConstant;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * 开发者选项, reached from the me tab once developer mode is on: the log upload switch (read by
 * LogUtils.e) and the RN debug settings.
 */
public class DebugSettingActivity extends BaseVMActivity<BaseViewModel, ActivityDebugSettingBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("开发者选项");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.switchLogUpload.setChecked(SPStaticUtils.getBoolean(SPConstant.UPLOAD_LOG_TO_SERVER));
        viewBinding.switchLogUpload.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPStaticUtils.put(SPConstant.UPLOAD_LOG_TO_SERVER, isChecked));
        viewBinding.llRnDebugSetting.setOnClickListener(v -> startActivity(RNDebugSettingActivity.class));
    }
}
