/*
 * Sets the password for a phone number that has an SMS code, either to register it or to reset its
 * password. Phone, code and mode arrive as intent extras. The confirm button sends them with the
 * typed password to the view model, and the three LiveData observers react to the results. After a
 * successful registration it logs in with the new password and opens the main screen; after a
 * successful reset it returns RESULT_OK to the caller.
 */
package com.mivivel.smart.heatpump.view.activity.login;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.databinding.ActivitySetRegisterPasswordBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.vm.login.SetRegisterPasswordViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class SetRegisterPasswordActivity extends BaseVMActivity<SetRegisterPasswordViewModel, ActivitySetRegisterPasswordBinding> implements DotEditText.TextChangeNoticeCallback {

    private String phone;
    private String verifyCode;
    /**
     * Any other value, including null when the extra is missing as from LoginBySmsActivity, is
     * treated as registration.
     */
    private String type; // modify_password / forget_password

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read in initData, so the values are present before initView wires the confirm button
        // that uses them.
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("sms");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this).statusBarDarkFont(false)
                .titleBar(viewBinding.clContainer).init();
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        viewBinding.etPassword.setTextChangeNoticeCallback(this);
        viewBinding.btnConfirm.setOnClickListener(v -> {
            showLoadingDialog();
            if ("modify_password".equals(type) || "forget_password".equals(type)) {
                viewModel.resetPwdBySms(phone, verifyCode , viewBinding.etPassword.getText());
            } else {
                viewModel.registerBySms(phone,verifyCode, viewBinding.etPassword.getText());
            }
        });
    }

    @Override
    public void textChange() {
        // The confirm button is enabled only when the password has at least 6 characters.
        viewBinding.btnConfirm.setEnabled(viewBinding.etPassword.getText().length() >= 6);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The loading dialog stays up through the follow-up login and is closed by the login
        // observer.
        viewModel.getRegisterResultLiveData().observe(this, result -> {
            if (!result) {
                dismissLoadingDialog();
            } else {
                viewModel.loginByPwd(phone, viewBinding.etPassword.getText());
            }
        });
        // Finishes in both cases. Success opens MainActivity; failure sends the user back to the
        // SMS login screen.
        viewModel.getLoginResultLiveData().observe(this, result -> {
            dismissLoadingDialog();
            if (result) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginBySmsActivity.class);
            }
            finish();
        });

        // On failure only the dialog closes, so the user can retry with another password.
        viewModel.getResetPwdResultLiveData().observe(this, result -> {
            dismissLoadingDialog();
            if (result) {
                ToastUtils.showShort("修改密码成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
