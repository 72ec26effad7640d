/*
 * Checks the app's network layer, as HeatPumpApplication.initLibs sets it up, against the stub
 * cloud under Robolectric. The tests cover: SMS login filling the user cache and tokens; an
 * expired access token refreshed once with the call retried; a failure instead of a loop when
 * refreshed tokens expire too; the session ending on an expired refresh token or a kicked-out
 * account; mock requests answered from assets; and the error for a missing network. setUp
 * registers an RxBus subscriber that records session events, makes the io scheduler run inline and
 * initialises the layer again; tearDown unregisters the subscriber and resets the RxJava hooks.
 * Session-end checks idle the main looper first, because the app clears the tokens there.
 */
package com.mivivel.smart.heatpump.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.events.AccountKickedOutEvent;
import com.mivivel.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.mivivel.smart.retrofit.model.exception.AccountKickedException;
import com.mivivel.smart.retrofit.model.exception.RefreshTokenExpiredException;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The network layer as the app sets it up (HeatPumpApplication.initLibs) against the stub cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Registered in setUp and removed in tearDown, so events from one test never land in another
     * test's list.
     */
    private final EventLog eventLog = new EventLog();

    @Before
    public void setUp() {
        RxBus.get().register(eventLog);
        // The profile fetch a login starts on io runs inline, so it cannot race the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The stub cloud is reached before initLibs, so the network layer is set up with it in
        // place.
        StubCloud.server();
        HeatPumpApplication.getInstance().initLibs();
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(eventLog);
        // Also drops the error handler that one test installs.
        RxJavaPlugins.reset();
    }

    @Test
    public void loginBySmsFillsTheUserCache() {
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);

        UserCacheBean.UserInfoBean user = UserCacheBean.UserInfoBean.getInstance();
        assertEquals(StubCloud.server().userId(phone), user.getUserId());
        assertEquals(phone, user.getUserPhone());
        // The access token is kept out of the cached profile; it is carried by the Bearer
        // authorization, and the refresh token sits in shared preferences.
        assertFalse(user.getUserProfileJSON().containsKey("accessToken"));
        assertTrue(RetrofitSDK.getInstance().getAuthorization().startsWith("Bearer "));
        assertFalse(SPStaticUtils.getString("refreshToken").isEmpty());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        String before = RetrofitSDK.getInstance().getAuthorization();
        StubCloud.server().expireAccessToken(phone);

        // The first call after expiry meets the stale token, refreshes and retries, so it still
        // returns data.
        HttpDataRepo.getHouseList().blockingFirst();
        String refreshed = RetrofitSDK.getInstance().getAuthorization();
        assertNotEquals(before, refreshed);
        // The refreshed token is also saved under accessToken in shared preferences.
        assertEquals(refreshed, SPStaticUtils.getString("accessToken"));

        // A second call keeps the same token, showing only one refresh took place.
        HttpDataRepo.getUserProfile().blockingFirst();
        assertEquals(refreshed, RetrofitSDK.getInstance().getAuthorization());
    }

    @Test
    public void aRetriedCallThatExpiresAgainRefreshesAgainInsteadOfLooping() {
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that no subscriber could receive land here instead of failing the test run.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        StubCloud.server().setTokenTtl(-1, -1); // every token issued from now on is already expired
        StubCloud.server().expireAccessToken(phone);
        try {
            // The 20-second timeout turns an endless refresh loop into a TimeoutException, which
            // fails the test because only RefreshTokenExpiredException is caught.
            HttpDataRepo.getHouseList().timeout(20, TimeUnit.SECONDS).blockingFirst();
            fail();
        } catch (RefreshTokenExpiredException expected) {
        } finally {
            // Back to two hours for access tokens and 30 days for refresh tokens, in milliseconds
            // where 3600_000 is one hour; done in finally so a failure cannot leave later tests
            // with expired tokens.
            StubCloud.server().setTokenTtl(2 * 3600_000L, 30L * 24 * 3600_000L);
        }
        // the profile fetch of the refresh's login failed too, and was handled
        assertEquals(new ArrayList<>(), undelivered);
    }

    @Test
    public void expiredRefreshTokenPostsItsEventAndEndsTheSession() {
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        StubCloud.server().expireRefreshToken(phone);

        try {
            HttpDataRepo.getUserProfile().blockingFirst();
            fail();
        } catch (RefreshTokenExpiredException expected) {
        }
        // The first event posted in this test must be the refresh-token one.
        assertTrue(eventLog.events.get(0) instanceof RefreshTokenExpiredEvent);
        assertSessionEnded();
    }

    @Test
    public void kickedOutAccountPostsItsEventAndEndsTheSession() {
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        StubCloud.server().kickOut(phone);

        try {
            HttpDataRepo.getHouseList().blockingFirst();
            fail();
        } catch (AccountKickedException expected) {
        }
        assertTrue(eventLog.events.get(0) instanceof AccountKickedOutEvent);
        assertSessionEnded();
    }

    @Test
    public void mockRequestIsAnsweredFromTheAssets() {
        // Not logged in: the server would refuse this; the mock never reaches it.
        Map<String, Object> headers = new HashMap<>();
        // The Mock header makes the layer answer from bundled asset data.
        headers.put("Mock", "1");
        DataResponse response = RetrofitSDK.getInstance().getApiService()
                .post(HttpPathConstant.getHouseListUrl, new JSONObject(), headers).blockingFirst();

        List<HashMap<String, Object>> houses = JsonUtils.fromJson2ListMap(response.getData());
        // The asset holds two houses, and the first has the asserted name.
        assertEquals(2, houses.size());
        assertEquals("我的家", houses.get(0).get("houseName"));
    }

    @Test
    public void noNetworkGivesCodeMinus1009() {
        HeatPumpApplication app = HeatPumpApplication.getInstance();
        // Robolectric reports no connection when the active network info is null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        try {
            HttpDataRepo.getUserProfile().blockingFirst();
            fail();
        } catch (ServerHttpException e) {
            assertEquals(-1009, e.getErrorCode());
            assertEquals(app.getString(R.string.no_network_tips), e.getMessage());
        }
    }

    /**
     * The app's subscribers run on the main thread: they clear the session as a log-out does.
     */
    private static void assertSessionEnded() {
        // Runs the main-thread subscribers first; otherwise the tokens would still be set when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", RetrofitSDK.getInstance().getAuthorization());
        assertEquals("", SPStaticUtils.getString("refreshToken"));
    }

    public static class EventLog {
        final List<Object> events = new ArrayList<>();

        /**
         * TRAMPOLINE runs the handler on the posting thread, so the event is recorded without a
         * looper to idle.
         */
        @Subscribe(thread = EventThread.TRAMPOLINE)
        public void onRefreshTokenExpired(RefreshTokenExpiredEvent event) {
            events.add(event);
        }

        @Subscribe(thread = EventThread.TRAMPOLINE)
        public void onAccountKickedOut(AccountKickedOutEvent event) {
            events.add(event);
        }
    }
}
