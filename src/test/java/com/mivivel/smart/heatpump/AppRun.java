package com.mivivel.smart.heatpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.hwangjr.rxbus.RxBus;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs the app as Android does, for the tests: the stub cloud up, io work inline (so a screen's
 * request has its answer once the main looper is idle), SplashActivity as the launcher, and each
 * screen a screen starts brought up in turn.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Call from @Before. Settings and the cached user start empty: SPStaticUtils and UserCacheBean
     * keep theirs in statics that outlive each test's application.
     */
    public static void setUp() {
        SPStaticUtils.clear();
        UserCacheBean.getInstance().clearAllCache();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        StubCloud.server();
    }

    /** Call from @After. The bus outlives the test's application: it must not answer the next test's events. */
    public static void tearDown() {
        try {
            RxBus.get().unregister(HeatPumpApplication.getInstance());
        } catch (RuntimeException notRegistered) {
            // initLibs did not run in this test
        }
        SPStaticUtils.clear();
        RxJavaPlugins.reset();
        // A countdown a screen left running must not post into the next test's start.
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** The state an earlier start leaves: privacy agreed and the guide seen. */
    public static void afterFirstStart() {
        SPStaticUtils.put("if_agree_privacy", true);
        SPStaticUtils.put("first_install", false);
        HeatPumpApplication.getInstance().initLibs();
    }

    /** The launcher activity through its lifecycle. */
    public static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /**
     * A new account (its phone in UserCacheBean) logged in on an earlier start, then the app
     * started: it lands on the main screen.
     */
    public static MainActivity loggedInMain() {
        afterFirstStart();
        StubCloud.loginBySms(StubCloud.newAccount());
        return next(start(), MainActivity.class);
    }

    /** The activity {@code from} started last, of the given type, brought up with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the application context started last (services, event subscribers). */
    public static Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
