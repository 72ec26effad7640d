/*
 * Entry screen for signing in that offers two routes: one button opens SMS login and one link
 * opens password login. This screen stays open under either. initView sets up ImmersionBar here
 * with light status-bar text and clContainer as the title bar.
 */
package com.mivivel.smart.heatpump.view.activity.login;

import com.mivivel.smart.heatpump.databinding.ActivityLoginByOneClickBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.login.LoginByOneClickViewModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 一键登录
 */
public class LoginByOneClickActivity extends BaseVMActivity<LoginByOneClickViewModel, ActivityLoginByOneClickBinding> {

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
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(viewBinding.clContainer).init();
        viewBinding.btnLoginBySms.setOnClickListener(v -> startActivity(LoginBySmsActivity.class));
        viewBinding.tvLoginByPassword.setOnClickListener(v -> startActivity(LoginByPasswordActivity.class));

    }
}
