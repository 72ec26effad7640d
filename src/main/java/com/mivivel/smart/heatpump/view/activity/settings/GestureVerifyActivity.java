/*
 * Locks the screen behind a drawn gesture, with the account's login password and a fresh SMS login
 * as fallbacks. Each drawn pattern is checked at once in onPatternDetected, and the outcome is
 * posted to mHandler. The handler re-enables the pad after a half-second pause, finishes the
 * Activity on success, or opens the fallback dialog once gesture tries run out. The password path
 * goes through the view model: each failure reported back lowers the static password count and
 * reopens the dialog, and when that count reaches zero, logout runs. Both counts are shared by
 * every instance in the process, so a new instance starts where the last one left off.
 */
package com.mivivel.smart.heatpump.view.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityGestureVerifyBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.utils.SecuritySettingUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.widget.gesture.LockPatternView;
import com.mivivel.smart.heatpump.vm.settings.GestureVerifyViewModel;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class GestureVerifyActivity extends BaseVMActivity<GestureVerifyViewModel, ActivityGestureVerifyBinding>  implements LockPatternView.OnPatternListener,
        View.OnClickListener {

    public static final int VERIFY_START = 1;
    public static final int VERIFY_SUCCESS = 2;
    public static final int VERIFY_FAILED = 3;
    public static final int VERIFY_MUL_FAILED = 4;
    public static final int VERIFY_LEAST_FOUR_POINTS = 5;

    /**
     * Starting values for the two static try counts; with 5 gesture tries, the fifth wrong pattern
     * brings the count to 0 and opens the fallback dialog.
     */
    public static final int MAX_VERIFY_GESTURE_NUMBER = 5;
    public static final int MAX_VERIFY_PWD_NUMBER = 3;
    /**
     * Avatar size in dp, turned into pixels with dp2px for each Glide load.
     */
    public static final int USER_ICON_WIDTH = 75;
    public static final int USER_ICON_HEIGHT = 75;


    /**
     * Static, so the remaining counts outlive this Activity and carry over to the next instance in
     * the same process. Only a gesture or password success or a log-out resets them.
     */
    private static int verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
    private static int verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;


    /**
     * Created during construction, so it is bound to the main looper and its cases can touch
     * views; every step after a pattern is judged runs through here.
     */
    private Handler mHandler = new Handler(){

        public void handleMessage(Message msg){
            switch (msg.what){
                case VERIFY_START:
                    // Clearing here rather than on failure keeps a wrong pattern on screen until
                    // the next try starts.
                    viewBinding.lockPattern.clearPattern();
                    viewBinding.lockPattern.enableInput();
                    break;
                case VERIFY_SUCCESS:
                    // 验证成功，重置剩余次数并退出当前Activity
                    verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
                    verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;
                    finish();
                    break;
                case VERIFY_FAILED:
                    // Input stays off while the wrong pattern is shown; with tries left it returns
                    // after 500 ms, otherwise the pad stays locked and the fallback dialog opens.
                    viewBinding.lockPattern.disableInput();
                    if(verifyGestureCountRemain > 0){
                        sendEmptyMessageDelayed(VERIFY_START, 500);
                    }else {
                        showOtherVerifyDialog();
                    }
                    break;
                case VERIFY_LEAST_FOUR_POINTS:
                    viewBinding.drawInstruction.setVisibility(View.INVISIBLE);
                    viewBinding.lockPattern.clearPattern();
                    viewBinding.lockPattern.enableInput();
                    break;
            }
        };
    };

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Shows the bundled logo at once as a round avatar; onGetUserProfileSuccess replaces it
        // when the profile arrives.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .override(ConvertUtils.dp2px(USER_ICON_WIDTH),
                        ConvertUtils.dp2px(USER_ICON_HEIGHT));

        Glide.with(this).load(R.drawable.logo)
                .apply(requestOptions)
                .into(viewBinding.userPic);
        viewBinding.drawInstruction.setVisibility(View.INVISIBLE);
        viewBinding.lockPattern.setOnPatternListener(this);
        // Input starts disabled. Either the VERIFY_START message below turns it on, or, with no
        // gesture tries left from an earlier instance, it stays off and the fallback dialog opens
        // right away.
        viewBinding.lockPattern.disableInput();

        if(verifyGestureCountRemain <= 0){
            showOtherVerifyDialog();
        }else {
            mHandler.sendEmptyMessage(VERIFY_START);
        }

        // The reply arrives through getGetUserProfileLiveData, which is observed in initObserver.
        viewModel.getUserProfile();
        viewBinding.loginPswVerify.setOnClickListener(

                view -> verifyLoginPsw()
        );

        viewBinding.switchOtherAccounts.setOnClickListener(
                v -> showSwitchAccountDialog()
        );
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getGetUserProfileLiveData().observe(this, this::onGetUserProfileSuccess);
        // A right password ends the check as a right gesture does, with both counts reset.
        viewModel.getVerifyUserPasswordLiveData().observe(this, data -> {
            verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
            verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;
            finish();
        });
        // Each failure report lowers the password count by one, through onVerifyPwdFailed.
        viewModel.getVerifyUserPasswordFailedLiveData().observe(this, data -> {
            onVerifyPwdFailed();
        });

        // Both counts go back to full, so the next account starts fresh; the Retrofit
        // authorization is set to an empty string before MainActivity is asked to jump to login.
        viewModel.getLogoutResultLiveData().observe(this, result -> {
            // 登出成功后清除账号数据并跳转主页面
            verifyGestureCountRemain = MAX_VERIFY_GESTURE_NUMBER;
            verifyPwdCountRemain = MAX_VERIFY_PWD_NUMBER;
            UserCacheBean.getInstance().clearAllCache();
            RetrofitSDK.getInstance().setAuthorization("");
            Intent toHomeIntent = new Intent(this, MainActivity.class);
            toHomeIntent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            startActivity(toHomeIntent);
        });
    }

    /**
     * Parses the profile JSON and loads its avatar field, with the logo as placeholder. A missing
     * avatar gives an empty string from optString. A parse error is only logged, which leaves the
     * logo from initView in place.
     */
    public void onGetUserProfileSuccess(String data) {
        String headUrl = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            headUrl = jsonObject.optString("avatar");
            if (TextUtils.isEmpty(headUrl))
                headUrl = "";
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.logo)
                    .circleCrop()
                    .override(ConvertUtils.dp2px(USER_ICON_WIDTH),
                            ConvertUtils.dp2px(USER_ICON_HEIGHT));
            Glide.with(this).load(headUrl)
                    .apply(requestOptions)
                    .into(viewBinding.userPic);

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    @Override
    public void onPatternStart() {
        Timber.d("onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Timber.d("onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Timber.d("onPatternDetected");
        // Converts the cell list into the string form that SecuritySettingUtils compares with the
        // stored gesture code.
        String gesturePassword = LockPatternView.patternToString(pattern);
        if(SecuritySettingUtils.verifyGestureCode(gesturePassword)){
            ToastUtils.showShort(R.string.verification_success);
            // The 500 ms delay lets the toast and the drawn pattern be seen before finish.
            mHandler.sendEmptyMessageDelayed(VERIFY_SUCCESS, 500);
        }else {
            // Clamped at 0 so extra failures cannot drive the count negative. For example,
            // starting from 1, a wrong pattern gives 0, the text shows 0 tries left, and
            // VERIFY_FAILED then opens the fallback dialog.
            verifyGestureCountRemain--;
            if(verifyGestureCountRemain < 0)
                verifyGestureCountRemain = 0;
            viewBinding.drawInstruction.setVisibility(View.VISIBLE);
            viewBinding.drawInstruction.setText(String.format(getString(R.string.password_wrong_entered_mited_number),
                    verifyGestureCountRemain));
            viewBinding.drawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
            // The message is queued, so setDisplayMode below runs first, and the pattern shows as
            // wrong while the handler then disables input.
            mHandler.sendEmptyMessage(VERIFY_FAILED);
            viewBinding.lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        }
    }

    @Override
    public void onClick(View v){
        int viewId = v.getId();
        if (viewId == R.id.login_psw_verify) {
            verifyLoginPsw();
        } else if (viewId == R.id.switch_other_accounts) {
            showSwitchAccountDialog();
        }
    }

    /**
     * Shows a zero count and a dialog that cannot be cancelled. Its sure button opens the password
     * dialog, and its cancel button goes to SMS login.
     */
    private void showOtherVerifyDialog(){
        viewBinding.drawInstruction.setVisibility(View.VISIBLE);
        viewBinding.drawInstruction.setText(String.format(getString(R.string.password_wrong_entered_mited_number),
                0));
        viewBinding.drawInstruction.setTextColor(getResources().getColor(R.color.security_error_color));
        viewBinding.lockPattern.disableInput();

        RxDialogSureCancel sureCancelDialog = new RxDialogSureCancel(this)
                .setIcon(R.drawable.ic_notify_alert)
                .setTitle(getResources().getString(R.string.verify_login_password))
                .setContent(getResources().getString(R.string.gesture_code_failed_reached_limit))
                .setSure(getResources().getString(R.string.verify_login_password))
                .setCancel(getResources().getString(R.string.switch_other_accounts))
                .setSureListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        verifyLoginPsw();
                    }
                })
                .setCancelListener(new RxDialogSureCancel.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        showSwitchAccountDialog();
                    }
                });
        sureCancelDialog.setCancelable(false);
        sureCancelDialog.show();

    }

    /**
     * The title shows the remaining password tries. The entered text is sent with the cached phone
     * number, and the answer comes back through the two verify live data observed in initObserver.
     */
    private void verifyLoginPsw(){
        RxDialogEditSureCancel verifyPwdDialog = new RxDialogEditSureCancel(this);
        verifyPwdDialog.setTitle("验证登录密码（剩余" + verifyPwdCountRemain + "次）")
                .setSureListener((v, input, dialog) -> {
                    viewModel.verifyUserPassword(UserCacheBean.UserInfoBean.getInstance().getUserPhone(), input);
                })
                .show();
    }

    /**
     * For example, starting from 3, two failures reopen the dialog showing 2 and then 1; the third
     * brings the count to 0 and logs out instead.
     */
    private void onVerifyPwdFailed(){
        verifyPwdCountRemain--;
        if(verifyPwdCountRemain <= 0)
            viewModel.logout();
        else verifyLoginPsw();
    }

    /**
     * Finishing here leaves the user on the SMS login screen with this one off the back stack; the
     * counts are not reset.
     */
    private void showSwitchAccountDialog(){
        Intent intent = new Intent(this, LoginBySmsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // 拦截所有按键，包括返回键
        return true;
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
