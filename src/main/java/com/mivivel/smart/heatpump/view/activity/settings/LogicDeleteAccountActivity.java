/*
 * Deletes the signed-in account after SMS confirmation. The phone number cached in UserCacheBean
 * is shown on screen and used both to request a code and to confirm the deletion through
 * LogicDeleteAccountViewModel. A sent code starts a countdown on the code button. A confirmed
 * deletion clears the user cache, sets the request authorization to an empty string, and opens
 * MainActivity with the jump-to-login action.
 */
package com.mivivel.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.databinding.ActivityLogicDeleteAccountBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.vm.settings.LogicDeleteAccountViewModel;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 注销账号: a code sent by SMS to the signed-in number confirms the deletion; then the account data
 * is cleared and the login screen opens, as GestureVerifyActivity's log-out does.
 */
public class LogicDeleteAccountActivity extends BaseVMActivity<LogicDeleteAccountViewModel, ActivityLogicDeleteAccountBinding> {

    /** Seconds before another code may be requested. */
    private static final long INIT_TIME_COUNT = 60;

    /**
     * The countdown subscription. It is disposed before a new countdown starts and in onDestroy,
     * so two countdowns never write the button label at once.
     */
    private Disposable verifyTimeDisposable;
    private String phone;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("注销账号");
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once when the view is built; the code request and the deletion both use this same
        // value.
        phone = UserCacheBean.UserInfoBean.getInstance().getUserPhone();
        viewBinding.tvPhoneNumber.setText(phone);
        viewBinding.etSmsInput.setRightBtnClickListener(v -> {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("未获取到账号手机号码");
                return;
            }
            showLoadingDialog();
            viewModel.getSMSCode(phone);
        });
        viewBinding.btnConfirm.setOnClickListener(v -> {
            String code = viewBinding.etSmsInput.getText();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            showLoadingDialog();
            viewModel.deleteAccount(phone, code);
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Only a true result starts the countdown, so a send that reports false leaves the button
        // ready for another try.
        viewModel.getGetSmsResultLiveData().observe(this, sent -> {
            dismissLoadingDialog();
            if (sent) {
                scheduleVerifyCode();
            }
        });
        viewModel.getDeleteAccountLiveData().observe(this, result -> {
            dismissLoadingDialog();
            ToastUtils.showShort("账号已注销");
            // Local data and authorization are cleared before MainActivity is started, and the
            // intent_action extra tells it to go to login.
            UserCacheBean.getInstance().clearAllCache();
            RetrofitSDK.getInstance().setAuthorization("");
            Intent toHomeIntent = new Intent(this, MainActivity.class);
            toHomeIntent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(toHomeIntent);
            finish();
        });
        // A failed deletion only closes the dialog; the typed code stays in the field.
        viewModel.getDeleteAccountFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }

    /** Locks the code button and counts down on it. */
    private void scheduleVerifyCode() {
        viewBinding.etSmsInput.setRightBtnEnable(false);
        // The label shows 60 at once, because interval emits its first tick only after one second.
        viewBinding.etSmsInput.setRightBtnText(String.valueOf(INIT_TIME_COUNT));
        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
        // The ticks run 0 to 59, so the label reads 59, 58 … 0, one per second. take ends the
        // stream after 60 ticks, and the completion handler restores the button, as the error
        // handler does.
        verifyTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(INIT_TIME_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> viewBinding.etSmsInput.setRightBtnText(String.valueOf(INIT_TIME_COUNT - 1 - tick)),
                        e -> resetVerifyCodeButton(),
                        this::resetVerifyCodeButton);
    }

    private void resetVerifyCodeButton() {
        viewBinding.etSmsInput.setRightBtnText("获取验证码");
        viewBinding.etSmsInput.setRightBtnEnable(true);
    }

    @Override
    protected void onDestroy() {
        if (verifyTimeDisposable != null) {
            verifyTimeDisposable.dispose();
        }
        super.onDestroy();
    }
}
