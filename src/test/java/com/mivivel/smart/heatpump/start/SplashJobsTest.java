/*
 * Robolectric tests of what the splash screen does on each start: the privacy dialog refused or
 * accepted, the guide pages leading to SMS login, later starts going to login or to the main
 * screen depending on the stored refresh token, and the dialog's links opening the agreement
 * pages. Every test is bracketed by AppRun.setUp and AppRun.tearDown. privacyDialog reads the
 * latest dialog and fails unless it is showing.
 */
package com.mivivel.smart.heatpump.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.activity.splash.GuideActivity;
import com.mivivel.smart.heatpump.view.activity.splash.SplashActivity;
import com.mivivel.smart.heatpump.view.activity.webview.PrivateProtocolActivity;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * SplashActivity's jobs, as a new user meets them on starting the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    @Before
    public void setUp() {
        AppRun.setUp();
    }

    @After
    public void tearDown() {
        AppRun.tearDown();
    }

    private static RxDialogSureCancel privacyDialog() {
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = AppRun.start();
        // Refusing finishes the splash screen, starts no activity and leaves the stored
        // if_agree_privacy flag false.
        privacyDialog().getCancelView().performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPStaticUtils.getBoolean("if_agree_privacy", false));
    }

    @Test
    public void agreeingOnFirstInstallSetsUpLibsAndShowsGuideThatLeadsToLogin() {
        SplashActivity splash = AppRun.start();
        privacyDialog().getSureView().performClick();
        // Agreeing hands the application to the Retrofit wrapper as its context.
        assertSame(HeatPumpApplication.getInstance(), RetrofitSDK.getInstance().getSDKContext());
        assertTrue(splash.isFinishing());
        GuideActivity guide = AppRun.next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the three pages without animation and idles so that its fragment is
        // attached.
        pager.setCurrentItem(2, false);
        AppRun.idle();
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form,
        // here position 2; clicking that page's background must open login and finish the guide.
        guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2")
                .requireView().findViewById(R.id.bg_guide).performClick();
        AppRun.next(guide, LoginBySmsActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartWithoutRefreshTokenShowsLogin() {
        AppRun.afterFirstStart();
        SplashActivity splash = AppRun.start();
        // After the first start no privacy dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        AppRun.next(splash, LoginBySmsActivity.class);
    }

    @Test
    public void storedRefreshTokenLogsInAutomaticallyToMain() {
        assertFalse(AppRun.loggedInMain().isFinishing());
    }

    @Test
    public void refusedRefreshTokenFallsBackToLogin() {
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        // The server rejects the stored refresh token, so the automatic login falls back to the
        // login screen.
        StubCloud.server().expireRefreshToken(phone);
        SplashActivity splash = AppRun.start();
        AppRun.next(splash, LoginBySmsActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dialogLinksOpenUserAgreementAndPrivacyPolicyPages() {
        SplashActivity splash = AppRun.start();
        TextView content = privacyDialog().getContentView();
        // The spans are taken in text order: the first opens the user agreement, the second the
        // privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] urls = {HttpPathConstant.userAgreementUrl, HttpPathConstant.privacyProtocolUrl};
        String[] titles = {"用户协议", "隐私政策"};
        PrivateProtocolActivity page = null;
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // Each link opens the page from the same splash screen, which must load the matching
            // URL and show the matching title.
            page = AppRun.next(splash, PrivateProtocolActivity.class);
            assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertEquals(titles[i], ((TextView) page.findViewById(com.mivivel.smart.base.R.id.center_title)).getText().toString());
        }

        // a hand-off link that no installed app takes is left to the page
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        // With activity checking on, starting an intent that no activity resolves throws instead
        // of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // shouldOverrideUrlLoading must return false for a link that no activity resolves, so the
        // WebView goes on handling it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("alipays://platformapi/startApp?appId=1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }));
    }
}
