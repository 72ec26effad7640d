/*
 * Runs the forgot-password and change-password screen: it checks the phone number, asks the view
 * model for an SMS code, and counts down 60 seconds on the code button before it can be pressed
 * again. initView reads the "type" and "phone" extras and wires the listeners, and initObserver
 * starts the countdown when the view model reports a forget-password SMS result. Edits in either
 * field arrive through textChange, which decides whether "next step" is enabled. "Next step"
 * passes type, phone and code to SetRegisterPasswordActivity, and this screen closes when that one
 * returns RESULT_OK. The countdown subscription is kept so onDestroy can stop it.
 */
package com.mivivel.smart.heatpump.view.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.databinding.ActivityForgetPasswordBinding;
import com.mivivel.smart.heatpump.model.bean.SMSCodeType;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.vm.login.ForgetPasswordViewModel;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseVMActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding> implements DotEditText.TextChangeNoticeCallback {

    /**
     * Holds the screen mode, which is then forwarded to the next screen; only "modify_password"
     * changes anything here, the title.
     */
    private String type;

    private static final long INIT_TIME_COUNT = 60L;
    /**
     * refreshNextStepButton stays disabled while this is SMS_TYPE_UNKNOWN, and initObserver sets
     * it to 1 only after a forget-password SMS result, so a code must be requested before moving
     * on.
     */
    private int funType = SMSCodeType.SMS_TYPE_UNKNOWN;
    /**
     * Replaced in onSubscribe each time a countdown starts, and stays null until the first one.
     */
    private Disposable verifyTimeDisposable = null;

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
        // A missing or empty extra falls back to forget-password mode, so the next screen always
        // receives a type.
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "forget_password";
        }
        if ("modify_password".equals(type)) {
            viewBinding.tvTitle.setText("修改密码");
        }

        String phone = getIntent().getStringExtra("phone");
        // A number passed by the caller is filled in and locked, so the code goes to that number.
        if (!TextUtils.isEmpty(phone)) {
            viewBinding.etPhoneNumber.setInput(phone);
            viewBinding.etPhoneNumber.setEnabled(false);
        }

        viewBinding.ivBack.setOnClickListener(v -> finish());
        // 获取验证码
        viewBinding.etSmsInput.setRightBtnClickListener(v -> {
            // Both checks run before the request, so an empty or malformed number never reaches
            // the view model.
            if (TextUtils.isEmpty(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }

            if (!RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
                ToastUtils.showShort("请输入有有效的手机号码");
                return;
            }

            // The dialog is closed in initObserver when the SMS result arrives.
            showLoadingDialog();
            viewModel.getSMSCode(viewBinding.etPhoneNumber.getText(), SMSCodeType.SMS_FORGET_PASSWORD);
        });

        // Both fields report edits here, so the next-step button is recomputed after every change
        // to either field.
        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(this);
        viewBinding.etSmsInput.setTextChangeNoticeCallback(this);

        // 下一步
        viewBinding.btnNextStep.setOnClickListener(v -> {
            Intent intent = new Intent(this, SetRegisterPasswordActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("phone", viewBinding.etPhoneNumber.getText());
            intent.putExtra("sms", viewBinding.etSmsInput.getText());
            // Request code 1 is the value onActivityResult checks.
            startActivityForResult(intent, 1);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen along with the finished password screen, so going back skips it.
        if (resultCode == RESULT_OK && 1 == requestCode) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first countdown subscribes.
        if(verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getGetSmsResultLiveData().observe(this, funcType -> {
            dismissLoadingDialog();
            // Other result types only refresh the next-step button. "60" is shown at once because
            // the interval's first tick comes one second later.
            if (SMSCodeType.SMS_FORGET_PASSWORD == funcType) {
                viewBinding.etSmsInput.setRightBtnEnable(false);//验证码已发送，倒计时期间禁用获取按钮
                viewBinding.etSmsInput.setRightBtnText("60");
                scheduleVerifyCode();
                funType = 1;
            }
            refreshNextStepButton();
        });

    }

    @Override
    public void textChange() {
        refreshNextStepButton();
    }

    /**
     * Ticks once per second. tick 0 shows "59" and tick 59 shows "0". take(60) then completes,
     * and the button text and state are restored.
     */
    private void scheduleVerifyCode() {
        // Observable.interval emits on RxJava's computation scheduler, so observeOn moves every
        // tick to the main thread before the button text is changed.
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
                        viewBinding.etSmsInput.setRightBtnText((INIT_TIME_COUNT - 1L - tick) + "");
                    }

                    @Override
                    public void onComplete() {
                        // After the countdown, the phone field's callback is replaced by one that
                        // also refreshes the code button. From then on, phone edits bypass
                        // textChange, and the SMS field still uses it.
                        viewBinding.etSmsInput.setRightBtnText("获取验证码");
                        viewBinding.etSmsInput.setRightBtnEnable(true);
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshNextStepButton();
                            refreshVerifyCodeButton();
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors restore the button in the same way as a normal finish, so it
                        // never stays disabled.
                        viewBinding.etSmsInput.setRightBtnText("获取验证码");
                        viewBinding.etSmsInput.setRightBtnEnable(true);
                        viewBinding.etPhoneNumber.setTextChangeNoticeCallback(() -> {
                            refreshNextStepButton();
                            refreshVerifyCodeButton();
                        });
                    }
                });
    }

    private void refreshNextStepButton() {
        // Length above 10 means at least 11 characters. A 6-character code passes and a
        // 5-character one does not. funType must also show that a code was requested.
        if (viewBinding.etPhoneNumber.getText().length() > 10
                && RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())
                && viewBinding.etSmsInput.getText().length() > 5 && funType != SMSCodeType.SMS_TYPE_UNKNOWN) {
            viewBinding.btnNextStep.setEnabled(true);
        } else {
            viewBinding.btnNextStep.setEnabled(false);
        }
    }

    /**
     * 刷新获取验证码按钮状态
     */
    private void refreshVerifyCodeButton() {
        // Used only by the callback installed after a countdown, so the code button tracks whether
        // the number is valid.
        if (viewBinding.etPhoneNumber.getText().length() > 10
                && RegexUtils.isMobileExact(viewBinding.etPhoneNumber.getText())) {
            viewBinding.etSmsInput.setRightBtnEnable(true);
        } else {
            viewBinding.etSmsInput.setRightBtnEnable(false);
        }
    }
}
