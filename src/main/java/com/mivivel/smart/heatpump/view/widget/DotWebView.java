/*
 * Sets up a WebView with JavaScript, DOM storage, database, file access and zoom enabled, and with
 * an extended user agent. It installs its own WebViewClient and WebChromeClient, which forward
 * page start, finish, progress, title and error events to an optional JSCallInterface. The
 * interface can be set at any time because each forward checks it for null. URL loading first
 * tries to launch one specific app scheme as an external intent, then lets the interface decide,
 * and treats one further scheme as handled so the WebView does not load it.
 */
package com.mivivel.smart.heatpump.view.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import timber.log.Timber;

public class DotWebView extends WebView {

    /**
     * Null until setJSCallInterface is called; every client callback checks it before forwarding.
     */
    private JSCallInterface jsCallInterface;

    /**
     * Only the AttributeSet constructor exists, so creating this view requires an attribute set,
     * as layout inflation provides.
     */
    public DotWebView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both clients are inner classes that read jsCallInterface at callback time, so they pick
        // up an interface set later.
        setWebViewClient(new SystemWebViewClient());
        setWebChromeClient(new SystemWebChromeClient());
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Remote debugging of web contents is enabled only when the app is built debuggable. The
        // API exists from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        WebSettings webSettings = getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置支持文件读写
        webSettings.setAllowFileAccess(true);
        //设置适合缩放
        webSettings.setLoadWithOverviewMode(true);
        //扩大比例缩放
        webSettings.setUseWideViewPort(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);

        // Appends a slash and a fixed token to the default user agent, so the result is the
        // default string followed by "/" and the token.
        webSettings.setUserAgentString(String.format("%s/%s", webSettings.getUserAgentString(),
            "From=CloudyCommunity"));

        Timber.d("user agent = " + webSettings.getUserAgentString());

    }

    /**
     * Host callbacks. callNative returns true when the host has taken over a URL, which stops the
     * WebView from loading it.
     */
    public interface JSCallInterface {
        boolean callNative(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);

        void onProgressChanged(WebView webView, int progress);

        void onReceivedError(CharSequence errorMsg);

        void onReceiveTitle(WebView webView,String title);
    }

    public void setJSCallInterface(JSCallInterface jsCallInterface) {
        this.jsCallInterface = jsCallInterface;
    }

    class SystemWebChromeClient extends WebChromeClient {
        /**
         * 加载进度回调
         * Notify the host application of the current progress.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Forwarded before the base call, with progress running from 0 to 100.
            if (jsCallInterface != null) {
                jsCallInterface.onProgressChanged(webView, newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * Notify the host application that the current page has an updated
         * title.
         * @param view the WebView that is initiating the callback.
         * @param title The new title of the current page
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (jsCallInterface != null) {
                jsCallInterface.onReceiveTitle(view,title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    class SystemWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Starts as false, so a missing interface or an empty URL falls through to the base
            // implementation.
            boolean handled = false;
            Timber.tag("WebView").d("shouldOverrideUrlLoading url = " + request.getUrl());
            String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url)) {
                // URLs with this prefix are parsed as intent URIs and started as a browsable
                // activity. Clearing the component and selector leaves resolution to the system,
                // and on success the WebView does not load the URL.
                if (url.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        getContext().startActivity(intent);
                        return true;
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // This is also reached when the URI above fails to parse or no app takes it; the
                // callback decides whether it handled the URL.
                if (jsCallInterface != null) {
                    handled = jsCallInterface.callNative(webView, request.getUrl().toString());
                }
            }
            // This scheme is always reported as handled, overriding a false result from the
            // interface, so the WebView does not navigate to it.
            if (request.getUrl() != null &&
                TextUtils.equals(request.getUrl().getScheme(), "baiduboxapp")) {
                handled = true;
            }
            if (!handled) {
                // The base WebViewClient returns false, which lets the WebView load the URL
                // itself.
                handled = super.shouldOverrideUrlLoading(webView, request);
            }
            return handled;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The error description is forwarded as text. Unlike in onPageStarted, the base call
            // runs before the forward here.
            super.onReceivedError(view, request, error);
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError(error.getDescription().toString());
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (jsCallInterface != null) {
                jsCallInterface.onPageStarted(view, url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (jsCallInterface != null) {
                jsCallInterface.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP and SSL errors both reach the host as fixed messages, without the response or
            // certificate details.
            Timber.tag("WebView").e("on receive http error");
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError("http error");
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The base implementation cancels the load, so the page does not continue after an SSL
            // error. The host is then told with a fixed message.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            Timber.tag("WebView").e("on receive ssl error" + " : " + sslError.toString());
            if (jsCallInterface != null) {
                jsCallInterface.onReceivedError("ssl error");
            }
        }
    }
}
