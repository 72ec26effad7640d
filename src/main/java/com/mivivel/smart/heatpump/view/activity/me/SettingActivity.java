package com.mivivel.smart.heatpump.view.activity.me;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.databinding.ActivitySettingBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.vm.SettingViewModel;

public class SettingActivity extends BaseVMActivity<SettingViewModel, ActivitySettingBinding> {
    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("设置");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnLogout.setOnClickListener(v -> {
            // Logout only clears the stored last-login user, which MineActivity shows as the
            // phone, and then opens MainActivity.
            SPStaticUtils.put("last_login_user", "");
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            startActivity(intent);
        });
    }
}
