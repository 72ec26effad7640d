package com.mivivel.smart.heatpump.rnscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.react.DotReactActivity;
import com.mivivel.smart.heatpump.utils.PluginUpdateUtils;
import com.mivivel.smart.heatpump.utils.RNPluginUtils;
import com.mivivel.smart.retrofit.download.DownloadEntity;
import com.mivivel.smart.retrofit.download.DownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RnScratchTest {
    @Test
    public void pluginDownloadsAndOpens() throws Exception {
        StubCloud.server();
        HeatPumpApplication.getInstance().initLibs();
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        HttpDataRepo.getPluginLatestVersion().blockingFirst();
        System.out.println("plugins " + PluginCacheBean.getInstance().getPluginList());
        List<String> calls = new ArrayList<>();
        PluginUpdateUtils.PluginDownloadAndZipCallback cb = new PluginUpdateUtils.PluginDownloadAndZipCallback() {
            public void onPluginReady(String deviceId, int psId) { calls.add("ready " + deviceId + " " + psId); }
            public void onStart(DownloadEntity e) { calls.add("start"); }
            public void onProgress(DownloadState s, long c, long t, float p) { calls.add("progress " + p); }
            public void onSuccess(DownloadEntity e, String u) { calls.add("success " + u); }
            public void onError(Throwable t) { calls.add("error " + t); }
            public void onUnzipStart() { calls.add("unzipStart"); }
            public void onUnzipping() { calls.add("unzipping"); }
            public void onUnzipSuccess() { calls.add("unzipOk"); }
            public void onUnzipFailed(Throwable t) { calls.add("unzipFail " + t); }
        };
        PluginUpdateUtils.checkPluginUpdate(1, "dev1", cb);
        for (int i = 0; i < 100 && !String.join(",", calls).contains("ready") && !String.join(",", calls).contains("rror") && !String.join(",", calls).contains("Fail"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("calls " + calls);
        assertTrue(new File(RNPluginUtils.PLUGIN_DIR_PATH + "/1/module.json").isFile());
        calls.clear();
        PluginUpdateUtils.checkPluginUpdate(1, "dev1", cb);
        System.out.println("calls2 " + calls);
        calls.clear();
        PluginUpdateUtils.checkPluginUpdate(99, "dev1", cb);
        System.out.println("calls3 " + calls);

        shadowOf(HeatPumpApplication.getInstance()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(HeatPumpApplication.getInstance(), DotReactActivity.class);
        Bundle b = new Bundle(); b.putString("deviceId", "dev1");
        intent.putExtra("properties", b);
        intent.putExtra("plugin_id", 1);
        ActivityController<DotReactActivity> c = Robolectric.buildActivity(DotReactActivity.class, intent).setup();
        DotReactActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        Field f = DotReactActivity.class.getDeclaredField("mReactInstanceManager"); f.setAccessible(true);
        ReactInstanceManager m = (ReactInstanceManager) f.get(a);
        assertNotNull("manager", m);
        Field rf = DotReactActivity.class.getDeclaredField("mReactRootView"); rf.setAccessible(true);
        System.out.println("module " + ((ReactRootView) rf.get(a)).getJSModuleName() + " bundle " + m.getJSBundleFile());
        ReactContext ctx = m.getCurrentReactContext();
        assertNotNull(ctx.getNativeModule("CommonBridgeModule"));
        assertNotNull(ctx.getNativeModule("DeviceBridgeModule"));
        System.out.println("started service " + shadowOf(HeatPumpApplication.getInstance()).getNextStartedService());
        List<Object> got = new ArrayList<>();
        ctx.callNativeMethod("CommonBridgeModule", "forwardHttpRequest", "{\"url\":\"nope/x\",\"params\":{}}",
                (com.facebook.react.bridge.Callback) args -> got.add("ok " + java.util.Arrays.toString(args)),
                (com.facebook.react.bridge.Callback) args -> got.add("err " + java.util.Arrays.toString(args)));
        for (int i = 0; i < 100 && got.isEmpty(); i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("forward " + got);
        a.onBackPressed();
        System.out.println("events " + ctx.getEmittedEvents() + " finishing " + a.isFinishing());
    }
}
