package com.mivivel.smart.heatpump.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivivel.smart.alipush.AliPushMessageReceiver;
import com.mivivel.smart.heatpump.BuildConfig;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.model.constant.SPConstant;
import com.mivivel.smart.heatpump.model.event.AppEnterBackgroundEvent;
import com.mivivel.smart.heatpump.model.event.AppEnterForegroundEvent;
import com.mivivel.smart.heatpump.network.HttpDataProxyHandler;
import com.mivivel.smart.heatpump.network.HttpMockResponse;
import com.mivivel.smart.heatpump.receiver.PushMessageReceiver;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.utils.SecuritySettingUtils;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.settings.GestureVerifyActivity;
import com.mivivel.smart.retrofit.model.events.AccountKickedOutEvent;
import com.mivivel.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.mivivel.smart.retrofit.model.events.RefreshTokenInvalidEvent;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

/**
 * The app: knows whether it is in the background, and sets up its libraries once the user has
 * agreed to the privacy terms (SplashActivity on the first agreement, onCreate on later starts).
 */
public class HeatPumpApplication extends Application {
    /**
     * The appId the interceptor sends with every request.
     */
    private static final String APP_ID = "1000";
    private static HeatPumpApplication sInstance;

    private int startedActivityCount = 0;
    private boolean libsInitialized = false;

    public static HeatPumpApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        if (SPStaticUtils.getBoolean(SPConstant.IF_AGREE_PRIVACY, false)) {
            initLibs();
        }
    }

    /**
     * True while none of the app's activities is started.
     */
    public boolean isAppInBackground() {
        return startedActivityCount <= 0;
    }

    /**
     * Runs once per process; later calls do nothing.
     */
    public synchronized void initLibs() {
        if (libsInitialized) {
            return;
        }
        libsInitialized = true;
        Utils.init(this);
        RetrofitSDK.getInstance().init(this, BuildConfig.API_BASE_URL, BuildConfig.DEBUG, APP_ID, HttpDataProxyHandler.class);
        RetrofitSDK.getInstance().setMockResponse(new HttpMockResponse());
        // Push comes up before any login: the login request sends this install's push device id.
        LogUtils.d("push deviceId=" + PushServiceFactory.getCloudPushService().getDeviceId());
        AliPushMessageReceiver.setMessageReceiverListener(new PushMessageReceiver());
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRefreshTokenExpiredEvent(RefreshTokenExpiredEvent event) {
        backToLogin();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRefreshTokenInvalidEvent(RefreshTokenInvalidEvent event) {
        backToLogin();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onAccountKickedOutEvent(AccountKickedOutEvent event) {
        backToLogin();
    }

    /**
     * Back in the foreground with the gesture lock on, the user draws the pattern first.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onAppEnterForegroundEvent(AppEnterForegroundEvent event) {
        if (SecuritySettingUtils.isGestureMode() && !ActivityUtils.isActivityExistsInStack(GestureVerifyActivity.class)) {
            Intent intent = new Intent(this, GestureVerifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Ends the session as a log-out does. When the main screen is open, it is asked to open the
     * login screen (it closes itself and the screens above it); otherwise the user is still on
     * the splash or login screens, which lead on to login by themselves.
     */
    private void backToLogin() {
        UserCacheBean.getInstance().clearAllCache();
        RetrofitSDK.getInstance().setAuthorization("");
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent toHomeIntent = new Intent(this, MainActivity.class);
            toHomeIntent.putExtra("intent_action", IntentAction.ACTION_JUMP_TO_LOGIN_ACTIVITY);
            toHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toHomeIntent);
        }
    }

    /**
     * Counts started activities; a configuration change (stop then start of the same screen) is
     * not a trip to the background.
     */
    private class AppLifecycleCallbacks implements ActivityLifecycleCallbacks {
        private boolean changingConfigurations = false;

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            if (startedActivityCount == 1 && !changingConfigurations) {
                RxBus.get().post(new AppEnterForegroundEvent());
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            changingConfigurations = activity.isChangingConfigurations();
            if (startedActivityCount == 0 && !changingConfigurations) {
                RxBus.get().post(new AppEnterBackgroundEvent());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
