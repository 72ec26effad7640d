/*
 * Profile screen that shows the last logged-in user from SharedPreferences and routes taps to the
 * message center, account security, settings, about and profile-edit screens. initView makes the
 * activity the click listener for eight views, and onClick picks the target activity by view id.
 */
package com.mivivel.smart.heatpump.view.activity.me;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMineBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.settings.AccountSecurityActivity;
import com.mivivel.smart.heatpump.vm.MineViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class MineActivity extends BaseVMActivity<MineViewModel, ActivityMineBinding> implements View.OnClickListener {
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    /**
     * With the base immersion handling turned off, the ImmersionBar call in initView makes the
     * status bar transparent and uses vStubBar as the title bar.
     */
    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).titleBar(viewBinding.vStubBar, false).transparentBar().init();
        // SettingActivity stores an empty string under this key on logout, so after a logout this
        // shows empty text.
        viewBinding.phone.setText(SPStaticUtils.getString("last_login_user"));
        viewBinding.aboutusLayout.setOnClickListener(this);
        viewBinding.safeLayout.setOnClickListener(this);
        viewBinding.headImg.setOnClickListener(this);
        viewBinding.name.setOnClickListener(this);
        viewBinding.phone.setOnClickListener(this);
        viewBinding.edit.setOnClickListener(this);
        viewBinding.clSetting.setOnClickListener(this);
        viewBinding.messageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_layout:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.safe_layout:
                startActivity(AccountSecurityActivity.class);
                break;
            case R.id.cl_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.aboutus_layout:
                startActivity(AboutUsActivity.class);
                break;
            // The avatar, name, phone and edit views fall through to the same profile screen.
            case R.id.head_img:
            case R.id.name:
            case R.id.phone:
            case R.id.edit:
                startActivity(MeInfoActivity.class);
                break;
            // Any id not listed above does nothing.
            default:
                break;
        }
    }
}
