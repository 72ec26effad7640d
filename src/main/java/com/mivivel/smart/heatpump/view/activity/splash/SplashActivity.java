/*
 * Decides where the app goes at launch. initView runs checkPrivacy, which shows a consent dialog
 * until the stored if_agree_privacy flag is true; that dialog's text links to the user agreement
 * and privacy policy pages. Refusing closes the activity, while agreeing stores the flag,
 * initialises libraries and continues to afterCheckPrivacy. That method sends a first install to
 * the guide and a user without a cached refreshToken to SMS login; otherwise it asks the view
 * model to auto-login, and the LiveData result observed in initObserver picks the main or login
 * screen. Each route ends by finishing this activity.
 */
package com.mivivel.smart.heatpump.view.activity.splash;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.databinding.ActivitySplashBinding;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.mivivel.smart.heatpump.vm.SplashViewModel;

/**
 * <p>Desc: 展示SplashActivity</p>
 */
public class SplashActivity extends BaseVMActivity<SplashViewModel, ActivitySplashBinding> {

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
        checkPrivacy();
    }

    /**
     * 校验隐私协议
     */
    private void checkPrivacy() {
        // Defaults to false, so on a fresh install the consent dialog is shown.
        boolean ifAgreePrivacy = SPStaticUtils.getBoolean("if_agree_privacy", false);
        if (!ifAgreePrivacy) {
            String privacyContent = getString(R.string.privacy_content);
            // Both markers are six characters long including the book-title brackets, which is why
            // each span below ends at its start index plus 6.
            int userAgreementStartIndex = privacyContent.indexOf("《用户协议》");
            int privacyProtocolStartIndex = privacyContent.indexOf("《隐私政策》");
            SpannableString spannableString = new SpannableString(privacyContent);
            ClickableSpan clickUserAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Passes the agreement URL as the url extra, which PrivateProtocolActivity
                    // loads and compares with the same constants to choose its title.
                    Intent intent = new Intent(SplashActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url", HttpPathConstant.userAgreementUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文本颜色
                    ds.setColor(Color.parseColor("#75B2FF"));
                }
            };
            // Makes exactly the user agreement marker tappable and tinted; the privacy policy
            // marker gets its own span below with a different URL.
            spannableString.setSpan(clickUserAgreementSpan, userAgreementStartIndex, userAgreementStartIndex + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ClickableSpan clickPrivacyProtocolSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, PrivateProtocolActivity.class);
                    intent.putExtra("url", HttpPathConstant.privacyProtocolUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文本颜色
                    ds.setColor(Color.parseColor("#75B2FF"));
                }
            };
            spannableString.setSpan(clickPrivacyProtocolSpan, privacyProtocolStartIndex, privacyProtocolStartIndex + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            new RxDialogSureCancel(SplashActivity.this)
                    .setTitle("隐私政策")
                    .setContent(spannableString)
                    .setSure("同意并继续")
                    .setCancel("拒绝")
                    .setCancelListener((view, dialog) -> finish())
                    .setSureListener((view, dialog) -> {
                        // The flag is stored before continuing, so later launches take the else
                        // branch and skip the dialog.
                        SPStaticUtils.put("if_agree_privacy", true);
                        // Libraries are initialised here only after the user taps agree.
                        HeatPumpApplication.getInstance().initLibs();
                        afterCheckPrivacy();
                    })
                    .show();
        } else {
            afterCheckPrivacy();
        }
    }

    private void afterCheckPrivacy() {
        // 第一次安装，之后尝试登录
        boolean firstInstall = SPStaticUtils.getBoolean("first_install", true);
        // first_install defaults to true and is cleared before leaving, so the guide is shown
        // once; that launch goes to the guide without trying to log in.
        if (firstInstall) {
            SPStaticUtils.put("first_install", false);
            startActivity(GuideActivity.class);
            finish();
        } else {
            // 尝试获取缓存的refreshToken
            String refreshToken = SPStaticUtils.getString("refreshToken");
            if (TextUtils.isEmpty(refreshToken)) {
                // 跳转到登录界面
                startActivity(LoginBySmsActivity.class);
                finish();
            } else {
                // The activity is not finished here; it waits until the auto-login LiveData
                // delivers a result to the observer registered in initObserver.
                viewModel.autoLogin(refreshToken);
            }
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // true opens the main screen and false falls back to SMS login; either way the splash is
        // finished, so Back does not return to it.
        viewModel.getAutoLoginLiveData().observe(this, result -> {
            if (result) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginBySmsActivity.class);
            }
            finish();
        });
    }
}
