/*
 * Shows the about screen: the local version text, links that open the privacy policy and user
 * agreement in PrivateProtocolActivity, and an app update check. The check runs on load and again
 * when the update row is tapped. The server's version number is compared with a fixed local code,
 * and a newer version opens AppUpdateDialog, whose button starts DownloadService. The activity
 * registers as the download listener in onCreate and removes itself in onDestroy. In between, it
 * forwards progress to the dialog and closes the dialog when the download ends. Six quick taps on
 * the logo open a password dialog, and a correct password stores and broadcasts developer mode.
 */
package com.mivivel.smart.heatpump.view.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityAboutUsBinding;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.model.event.DeveloperModeEvent;
import com.mivivel.smart.heatpump.service.DownloadService;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.mivivel.smart.heatpump.view.widget.dialog.AppUpdateDialog;
import com.mivivel.smart.heatpump.view.widget.dialog.DeveloperPswVerifyDialog;
import com.mivivel.smart.heatpump.vm.AboutUsViewModel;
import com.hwangjr.rxbus.RxBus;

import timber.log.Timber;

/**
 * describer：关于我们
 */
public class AboutUsActivity extends BaseVMActivity<AboutUsViewModel, ActivityAboutUsBinding> implements DownloadService.OnDownloadListener {

    /**
     * 需要进行检测的次数
     */
    private static final int COUNTS = 6;
    /**
     * 规定有效时长
     */
    private static final long DURATION = 2000;

    /**
     * Null until an update is offered. It is replaced each time showAppUpdateDialog runs, and the
     * download callbacks check it for null.
     */
    private AppUpdateDialog appUpdateDialog;

    /**
     * Holds the uptime of the last COUNTS logo taps, oldest at index 0. Zero entries are taps that
     * have not happened yet.
     */
    private long[] mDeveloperModeHits = new long[COUNTS];

    /**
     * Created on the first unlock and reused for later unlocks.
     */
    private DeveloperPswVerifyDialog mDeveloperPswVerifyDialog = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DownloadService keeps listeners through a static method, so this registration is paired
        // with the removal in onDestroy to stop callbacks reaching a destroyed activity.
        DownloadService.addOnDownloadListener(this);
    }

    @Override
    protected void onDestroy() {
        // A showing update dialog is dismissed before super.onDestroy, while its window can still
        // be removed from this activity.
        if (null != appUpdateDialog && appUpdateDialog.isShowing()) {
            appUpdateDialog.dismiss();
            appUpdateDialog = null;
        }

        super.onDestroy();

        DownloadService.removeOnDownloadListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        centerTitleView.setText("关于我们");

        viewBinding.logo.setOnClickListener(v -> enableDeveloperMode());
        viewBinding.checkUpdateLayout.setOnClickListener(v -> {
            // Only the manual check shows a loading dialog. The success and failure observers both
            // dismiss it, including after the automatic check in loadDataAsync, which shows none.
            showLoadingDialog();
            viewModel.getAppLatestVersion();
        });

        String appVersionInfo = "1.0.0  09231448.35";
        String templateString = getResources().getString(R.string.version_info_prefix);
        // The hard-coded version text is put into the version_info_prefix string template with
        // String.format.
        String localVersion = String.format(templateString, appVersionInfo);
        viewBinding.versionName.setText(localVersion);

        viewBinding.privacyLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, PrivateProtocolActivity.class);
            intent.putExtra("url", HttpPathConstant.privacyProtocolUrl);
            startActivity(intent);
        });
        viewBinding.serviceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, PrivateProtocolActivity.class);
            intent.putExtra("url", HttpPathConstant.userAgreementUrl);
            startActivity(intent);
        });
    }

    /**
     * 异步加载数据，更新UI
     */
    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();

        // Automatic check on load. The result arrives through the same observer as the manual
        // check.
        viewModel.getAppLatestVersion();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // With the local code fixed at 35, a server versionIdentify of 36 sets the "有新版本" hint and
        // offers the update. fastjson's getIntValue gives 0 for a missing key, so a reply without
        // versionIdentify shows "已是最新版本". The dialog opens only for a non-empty downUrl that
        // passes RegexUtils.isURL; otherwise a toast is shown. Any exception while parsing is
        // caught, and the hint stays as it was.
        viewModel.getGetAppLatestVersionLiveData().observe(this, data -> {
            dismissLoadingDialog();
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                int versionIdentify = jsonObject.getIntValue("versionIdentify");
                int versionCode = 35;

                if (versionCode < versionIdentify) {
                    viewBinding.tvUpdateHint.setText("有新版本");

                    String downUrl = jsonObject.getString("downUrl");
                    String versionNo = jsonObject.getString("versionNo");
                    String versionContent = jsonObject.getString("versionContent");
                    if (!TextUtils.isEmpty(downUrl) && RegexUtils.isURL(downUrl)) {
                        /* 版本升级 */
                        showAppUpdateDialog(downUrl, versionNo, versionContent);
                    } else {
                        ToastUtils.showShort("下载地址不合法");
                    }
                } else {
                    viewBinding.tvUpdateHint.setText("已是最新版本");
                }
            } catch (Exception e) {
            }
        });

        // A failed check only closes the loading dialog, and the hint text is left unchanged.
        viewModel.getGetAppLatestVersionFailedLiveData().observe(this, exception -> {
            dismissLoadingDialog();
        });
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Progress is passed to the dialog unchanged, and it is dropped if no dialog has been
        // created.
        if (appUpdateDialog != null) {
            appUpdateDialog.updateProgress(progress);
        }
    }

    @Override
    public void onDownloadComplete() {
        if (appUpdateDialog != null) {
            // The dialog is dismissed, but the field keeps the reference.
            appUpdateDialog.dismiss();
        }

        ToastUtils.showShort("下载成功，请立即安装");
    }

    @Override
    public void onDownloadFailed(Throwable throwable) {
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
    }

    private void showAppUpdateDialog(final String apkUrl, final String versionNo, final String versionContent) {
        // A new dialog is built on each offer. Its update button starts DownloadService with the
        // URL in "apk_url", and the service reports back through the listener registered in
        // onCreate.
        appUpdateDialog = new AppUpdateDialog(AboutUsActivity.this)
                .setUpdateListener(new AppUpdateDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        Intent intent = new Intent(AboutUsActivity.this, DownloadService.class);
                        intent.putExtra("apk_url", apkUrl);
                        AboutUsActivity.this.startService(intent);
                    }
                })
                .setVersionNo(versionNo)
                .setVersionContent(versionContent);
        appUpdateDialog.setCancelable(true);
        appUpdateDialog.show();
    }

    /**
     * 记录最近6次点击的时间：数组整体左移一位，把本次点击时间放到最后一个索引位置
     */
    private void enableDeveloperMode(){
        // Shifts every tap time one slot left and writes the current time last. For taps at 0,
        // 300, 600, 900, 1200 and 1500 ms, the check on the sixth tap compares 0 with 1500 - 2000
        // = -500, which passes. If the first of six taps was at 0 and the sixth at 2500, the check
        // compares 0 with 500 and fails. Zero entries fail once uptime exceeds DURATION, so six
        // real taps are needed.
        System.arraycopy(mDeveloperModeHits, 1, mDeveloperModeHits, 0, mDeveloperModeHits.length - 1);
        mDeveloperModeHits[mDeveloperModeHits.length - 1] = SystemClock.uptimeMillis();
        // 2秒钟之内连续点击6次
        if (mDeveloperModeHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            Timber.d("onClick() 已连续点击6次");
            // The history is cleared, so a seventh quick tap does not reopen the dialog. Six fresh
            // taps are required.
            mDeveloperModeHits = new long[COUNTS];
            if (null == mDeveloperPswVerifyDialog) {
                mDeveloperPswVerifyDialog = new DeveloperPswVerifyDialog(AboutUsActivity.this, 12);
                mDeveloperPswVerifyDialog.setCanceledOnTouchOutside(false);
                mDeveloperPswVerifyDialog.setVerifyCallback(new DeveloperPswVerifyDialog.VerifyCallback() {
                    @Override
                    public void verifySuccess() {
                        // The flag is saved through SPStaticUtils so it persists, and the event
                        // tells RxBus subscribers that developer mode is now on.
                        SPStaticUtils.put("developer_mode", true);
                        RxBus.get().post(new DeveloperModeEvent(true));
                        ToastUtils.showShort(R.string.open_developer_model_notice);
                    }

                    @Override
                    public void verifyFailure() {
                        ToastUtils.showShort(R.string.engineering_input_edit_tip);
                    }
                });
            }
            mDeveloperPswVerifyDialog.show();
        }
    }
}
