package com.mivivel.smart.heatpump.view.activity.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityPrivateProtocolBinding;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.widget.DotWebView;
import com.mivivel.smart.heatpump.vm.webview.PrivateProtocolViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * <p>Desc: 隐私政策界面</p>
 */
public class PrivateProtocolActivity extends BaseVMActivity<PrivateProtocolViewModel, ActivityPrivateProtocolBinding> implements DotWebView.JSCallInterface {

    private String url;

    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        super.initView();
        // TextUtils.equals accepts null, so a missing or unrecognised URL just leaves the title as
        // it was.
        if (TextUtils.equals(url, HttpPathConstant.privacyProtocolUrl)) {
            centerTitleView.setText(getText(R.string.privacy_protocol));
        } else if (TextUtils.equals(url, HttpPathConstant.userAgreementUrl)) {
            centerTitleView.setText(getText(R.string.user_agreement));
        }
        // Registering this activity before loadUrl means the first page load already reports to
        // callNative and the other callbacks.
        viewBinding.webView.setJSCallInterface(this);
        viewBinding.webView.loadUrl(url);

        // Treats the web view as the title bar, so ImmersionBar offsets it below a white status
        // bar drawn with dark icons.
        ImmersionBar.with(this)
                .titleBar(viewBinding.webView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected boolean isCustomLayout() {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

    }

    @Override
    public void onReceivedError(CharSequence pDescription) {

    }

    @Override
    public void onReceiveTitle(WebView view, String title) {

    }

    @Override
    public boolean callNative(WebView view, String url) {
        // Percent-escapes are decoded first so the JSON payload's braces and quotes become
        // literal; if decoding fails, the raw url is used unchanged.
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.tag("WebView").e(e);
        }

        if (url.startsWith("jsbridge://")) {
            try {
                JSONObject urlJSON = new JSONObject(url.substring(url.indexOf("{")));
                handleJSAction(urlJSON);
            } catch (Exception e) {
                Timber.tag("WebView").e(e.getMessage());
            }
        } else if (url.endsWith("/mc_close") || url.endsWith("mc_exit//")) {
            finish();
        }
        // Returns false in every branch, including after finish().
        return false;
    }

    /**
     * 专门处理JS交互过来的Action指令
     *
     * @param urlJSON
     * @throws Exception
     */
    private void handleJSAction(JSONObject urlJSON) throws Exception {
        // The opt getters return 0, an empty string or null for missing keys, so a command without
        // a known actionName falls to default and does nothing.
        int commandId = urlJSON.optInt("commandId");
        String actionName = urlJSON.optString("actionName");
        JSONObject paramsJSON = urlJSON.optJSONObject("params");
        switch (actionName) {
            // 收到一个通知H5界面回传的参数
            case "commandInterface":
                commandInterface(commandId, paramsJSON);
                break;
            default:
                break;
        }
    }

    private void commandInterface(int commandId, JSONObject paramsJSON) {
        String operation = paramsJSON.optString("operation");
        Timber.tag("WebView").d("commandInterface operation = " + operation);
        // Only backToApp closes the screen; any other operation is only logged above.
        switch (operation) {
            // 返回按钮
            case "backToApp":
                finish();
                break;
            default:
                break;
        }
    }
}
