/*
 * Drives an SMS-code login screen. The user enters a phone number and taps the SMS field's right
 * button, which asks the view model for a code. The reply says whether the number is for login or
 * registration; that sets funType, relabels the main button and starts a 60-second resend
 * countdown. The main button then either logs in through the view model or passes the phone and
 * code to SetRegisterPasswordActivity. Text changes in both input fields come back through
 * textChange, which decides whether the main button is enabled.
 */
package com.mivivel.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityLoginBySmsBinding;
import com.mivivel.smart.heatpump.model.bean.SMSCodeType;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.vm.login.LoginBySmsViewModel;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginBySmsActivity extends BaseVMActivity<LoginBySmsViewModel, ActivityLoginBySmsBinding> implements DotEditText.TextChangeNoticeCallback {

    /**
     * Length of the resend countdown in seconds. It is the tick count for take() and also the
     * first label shown on the button.
     */
    private static final long INIT_TIME_COUNT = 60;

    /**
     * Holds the running countdown subscription so onDestroy can stop it. It is replaced each time
     * a new countdown starts.
     */
    private Disposable verifyTimeDisposable = null;
    /**
     * Stays UNKNOWN until a code request succeeds. While it is UNKNOWN, refreshLoginButton keeps
     * the main button disabled and the click handler does nothing.
     */
    private int funType = SMSCodeType.SMS_TYPE_UNKNOWN; // 0 登录  1 注册

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch the view binding after the screen is
        // gone.
        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Prefills the number saved under the same key by the main button's click handler.
        viewBinding.etPhoneNumber.setInput(SPStaticUtils.getString("last_login_user"));
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(viewBinding.clContainer)
                .init();
        String privacyStr = getString(R.string.login_protocol);
        // 找出用户协议和隐私政策的开始位置
        int userAgreeIndex = privacyStr.indexOf("《用户协议》");
        int privacyIndex = privacyStr.indexOf("《隐私政策》");
        // Each clickable range starts at its title's position in the string and spans 6
        // characters, which is the length of the bracketed title. The two spans open the user
        // agreement and the privacy policy pages.
        SpannableString spanAgreement = new SpannableString(privacyStr);
        spanAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginBySmsActivity.this, PrivateProtocolActivity.class);
                intent.putExtra("url", HttpPathConstant.userAgreementUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        }, userAgreeIndex, userAgreeIndex + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginBySmsActivity.this, PrivateProtocolActivity.class);
                intent.putExtra("url", HttpPathConstant.privacyProtocolUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        }, privacyIndex, privacyIndex + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 使超链接可点击
        viewBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method must be set for taps on the ClickableSpans to reach onClick.
        viewBinding.tvProtocol.setText(spanAgreement);
        viewBinding.tvLoginByPassword.setOnClickListener(v -> {
            startActivity(LoginByPasswordActivity.class);
            finish();
        });
        viewBinding.cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        // While the protocol box is unchecked, the click stops here and shakes the protocol text.
        // No request is made and nothing is saved.
        viewBinding.btnLogin.setOnClickListener(v -> {
            if (!viewBinding.cbProtocol.isChecked()) {
                ToastUtils.showShort("请先阅读并同意《用户协议》和《隐私政策》");
                Animation shake = AnimationUtils.loadAnimation(LoginBySmsActivity.this, R.anim.shake);
                viewBinding.tvProtocol.startAnimation(shake);
                return;
            }
            // Registration does not log in here. The typed phone and code go to the password
            // screen, which registers and then logs in itself.
            if (SMSCodeType.SMS_REGISTER == funType) {
                Intent intent = new Intent(LoginBySmsActivity.this, SetRegisterPasswordActivity.class);
                intent.putExtra("phone", viewBinding.etPhoneNumber.getText());
                intent.putExtra("sms", viewBinding.etSmsInput.getText());
                startActivity(intent);
            } else if (funType == SMSCodeType.SMS_LOGIN) {
                showLoadingDialog();

                viewModel.loginBySms(viewBinding.etPhoneNumber.getText(), viewBinding.etSmsInput.getText());
            }
            // Saves the number on every click that passes the checkbox, whichever branch ran, so
            // the next visit prefills it.
            SPStaticUtils.put("last_login_user", viewBinding.etPhoneNumber.getText());
        });
        // The phone number is checked only for being non-empty and a valid mobile number. A code
        // is always requested with the login type; the server's reply decides whether this becomes
        // a login or a registration.
        viewBinding.etSmsInput.setRightBtnClickListener(v -> {
            if (TextUtils.isEmpty(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            if (!RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort("请输入有有效的手机号码");
                return;
            }
            showLoadingDialog();
            viewModel.getSMSCode(viewBinding.etPhoneNumber.getText(), SMSCodeType.SMS_LOGIN);
        });
        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etSmsInput.setTextChangeNoticeCallback(this);
        String version = String.format(getResources().getString(R.string.version_info_prefix), "1.0.0  09231448.35");
        viewBinding.tvVersionInfo.setText(version);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The emitted value is the type the server settled on. Any value other than register or
        // login only closes the loading dialog and re-checks the main button.
        viewModel.getGetSmsResultLiveData().observe(this, funcType -> {
            dismissLoadingDialog();
            // 1 注册  0 登录
            if (SMSCodeType.SMS_REGISTER == funcType) {
                viewBinding.btnLogin.setText("注册");
                viewBinding.etSmsInput.setRightBtnEnable(false);
                // Shows "60" straight away, because the first interval tick arrives one second
                // later.
                viewBinding.etSmsInput.setRightBtnText(INIT_TIME_COUNT + "");
                scheduleVerifyCode();
                funType = SMSCodeType.SMS_REGISTER;
            } else if (funcType == SMSCodeType.SMS_LOGIN) {
                viewBinding.btnLogin.setText("登录");
                viewBinding.etSmsInput.setRightBtnEnable(false);
                viewBinding.etSmsInput.setRightBtnText(INIT_TIME_COUNT + "");
                scheduleVerifyCode();
                funType = SMSCodeType.SMS_LOGIN;
            }

            // Runs after funType is updated, so the main button can become enabled as soon as a
            // valid number and code are present.
            refreshLoginButton();

        });

        // On failure only the dialog closes and the user stays on this screen.
        viewModel.getLoginResultLiveData().observe(this, result -> {
            dismissLoadingDialog();
            if (result) {
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void textChange() {
        refreshLoginButton();
    }

    /**
     * Enables the button only when all of these hold: the phone has at least 11 characters and is
     * a valid mobile number, the code has at least 6 characters, and funType is known. For
     * example, with an 11-digit number and a 5-digit code the button stays disabled.
     */
    private void refreshLoginButton() {
        if (viewBinding.etPhoneNumber.getText().length() > 10
                && RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())
                && viewBinding.etSmsInput.getText().length() > 5 && funType != SMSCodeType.SMS_TYPE_UNKNOWN) {
            viewBinding.btnLogin.setEnabled(true);
        } else {
            viewBinding.btnLogin.setEnabled(false);

        }
    }

    /**
     * Reached only through the callback installed when a countdown ends. From then on, phone edits
     * also control whether the code button is enabled.
     */
    private void refreshVerifyCodeButton() {
        if (viewBinding.etPhoneNumber.getText().length() > 10
                && RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
            viewBinding.etSmsInput.setRightBtnEnable(true);
        } else {
            viewBinding.etSmsInput.setRightBtnEnable(false);
        }

    }

    /**
     * interval emits 0, 1, 2, … and take keeps 60 of them, so the label counts 59 down to 0.
     * onComplete then fires about 60 seconds after the start.
     */
    private void scheduleVerifyCode() {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(INIT_TIME_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        verifyTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // For example, tick 0 shows 59 and tick 59 shows 0.
                        viewBinding.etSmsInput.setRightBtnText(String.valueOf(INIT_TIME_COUNT - 1 - tick));
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewBinding.etSmsInput.setRightBtnText("获取验证码");
                        viewBinding.etSmsInput.setRightBtnEnable(true);
                        // Replaces the activity as the phone field's listener. Later phone edits
                        // refresh both the main button and the code button.
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshLoginButton();
                            refreshVerifyCodeButton();
                        });
                    }

                    @Override
                    public void onComplete() {
                        viewBinding.etSmsInput.setRightBtnText("获取验证码");
                        viewBinding.etSmsInput.setRightBtnEnable(true);
                        // Same reset as onError: restore the button label, enable it, and switch
                        // the phone listener so both buttons are refreshed.
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshLoginButton();
                            refreshVerifyCodeButton();
                        });
                    }
                });
    }
}
