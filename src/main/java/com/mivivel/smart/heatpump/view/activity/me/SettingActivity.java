/*
 * Settings screen whose logout button clears the stored last login user and asks the view model to
 * log out. When the logout result arrives, the observer wipes the user cache, blanks the Retrofit
 * authorization value and starts MainActivity with an extra that tells it to jump to login.
 */
package com.mivivel.smart.heatpump.view.activity.me;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.databinding.ActivitySettingBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.vm.SettingViewModel;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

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
            // Cleared before the request, so the stored user is gone even if the logout call never
            // reports back.
            SPStaticUtils.put("last_login_user", "");
            viewModel.logout();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getLogoutResultLiveData().observe(this, result -> {
            // The cache and the authorization value are cleared only once a logout result is
            // delivered, not when the button is pressed.
            UserCacheBean.getInstance().clearAllCache();
            RetrofitSDK.getInstance().setAuthorization("");
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(intent);
        });
    }
}
