/*
 * Password login screen. It turns the agreement text into two clickable links that open
 * PrivateProtocolActivity with their URLs. It restores the last phone number from
 * SharedPreferences and enables login when the phone and password fields pass their checks.
 * Pressing login requires the agreement box to be ticked before it calls loginByPwd, and a true
 * result opens MainActivity and closes this screen.
 */
package com.mivivel.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityLoginByPasswordBinding;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.vm.login.LoginByPasswordViewModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 密码登录
 */
public class LoginByPasswordActivity extends BaseVMActivity<LoginByPasswordViewModel, ActivityLoginByPasswordBinding> implements DotEditText.TextChangeNoticeCallback {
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
        //协议处理
        String protocolStr = getString(R.string.login_protocol);
        // Each span runs from the opening bracket to six characters later, which is the length of
        // the bracketed title including both brackets.
        int agreementStart = protocolStr.indexOf("《用户协议》");
        int agreementEnd = agreementStart + 6;
        int privacyProtocolStart = protocolStr.indexOf("《隐私政策》");
        int privacyProtocolEnd = privacyProtocolStart + 6;
        SpannableString spannableString = new SpannableString(protocolStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginByPasswordActivity.this, PrivateProtocolActivity.class);
                intent.putExtra("url", HttpPathConstant.userAgreementUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The super call keeps the default link styling, such as the underline, and only
                // the colour is changed to the accent.
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginByPasswordActivity.this, PrivateProtocolActivity.class);
                intent.putExtra("url", HttpPathConstant.privacyProtocolUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        }, privacyProtocolStart, privacyProtocolEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        viewBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvProtocol.setText(spannableString);
        viewBinding.tvLoginBySms.setOnClickListener(v -> {
            // Finishing here lets the two login screens replace each other instead of stacking.
            startActivity(LoginBySmsActivity.class);
            finish();
        });

        viewBinding.cbProtocol.setOnCheckedChangeListener(((buttonView, isChecked) -> {

        }));

        // 忘记密码
        viewBinding.tvForgetPassword.setOnClickListener(v -> {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);

            // Passes the typed number only when it is a whole mobile number, which the
            // forgot-password screen then locks.
            intent.putExtra("phone", RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText()) ? viewBinding.etPhoneNumber.getText() : "");
            // With "forget_password", the forgot-password screen keeps its default title.
            intent.putExtra("type", "forget_password");

            startActivity(intent);
        });
        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etPassword.setTextChangeNoticeCallback(this);

        // The last number used to log in is restored from SharedPreferences, and the cursor is
        // then moved to its end.
        viewBinding.etPhoneNumber.setInput(SPStaticUtils.getString("last_login_user"));
        viewBinding.etPhoneNumber.setSelection(viewBinding.etPhoneNumber.getText().length());

        // 立即登录
        viewBinding.btnLogin.setOnClickListener(v -> {
            // The agreement is checked only on tap, not in refreshLoginButton, so the button can
            // be enabled while the box is unticked. The shake animation draws attention to the
            // agreement text.
            if (!viewBinding.cbProtocol.isChecked()) {
                ToastUtils.showShort("请先阅读并同意《用户协议》和《隐私政策》");
                Animation shake = AnimationUtils.loadAnimation(LoginByPasswordActivity.this, R.anim.shake);
                viewBinding.tvProtocol.startAnimation(shake);
                return;
            }
            showLoadingDialog();
            // The loading dialog is closed in initObserver whatever the result is.
            viewModel.loginByPwd(viewBinding.etPhoneNumber.getText(), viewBinding.etPassword.getText());
        });

    }


    @Override
    public void textChange() {
        refreshLoginButton();
    }

    private void refreshLoginButton() {
        // Unlike the forgot-password screen, this uses isMobileSimple. The phone needs more than
        // 10 characters, for example 11, and the password at least 6.
        if (viewBinding.etPhoneNumber.getText().length() > 10
                && RegexUtils.isMobileSimple(viewBinding.etPhoneNumber.getText())
                && viewBinding.etPassword.getText().length() > 5) {
            viewBinding.btnLogin.setEnabled(true);
        } else {
            viewBinding.btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getLoginResultLiveData().observe(this, result -> {
            dismissLoadingDialog();

            // On a false result the screen stays open with the fields kept, and no message is
            // shown here.
            if (result) {
                startActivity(MainActivity.class);
                finish();
            }
        });

    }
}
