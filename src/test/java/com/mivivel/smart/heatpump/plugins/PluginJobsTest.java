/*
 * Robolectric tests that take the heat pump app from a logged-in main screen with a freshly bound
 * device into the React Native plugin screen. They cover plugin download and caching, requests and
 * network events passing through the plugin bridge, live device status over the web socket
 * service, back handling, and the scene page lists. Every test starts from setUp's empty plugin
 * folder and empty cached plugin list. Most tests call mainWithDevice first, which fills
 * deviceName, deviceId, userId and main; the later helpers read those fields. openPlugin clicks
 * the first device card and returns the plugin activity, root and js reach its React view and
 * context, and waitFor polls asynchronous results while idling the main looper.
 */
package com.mivivel.smart.heatpump.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.mivivel.smart.base.utils.netmonitor.NetworkMonitor;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.BuildConfig;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.react.DotReactActivity;
import com.mivivel.smart.heatpump.service.WebSocketService;
import com.mivivel.smart.heatpump.utils.RNPluginUtils;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.settings.RNDebugSettingActivity;
import com.mivivel.smart.heatpump.view.fragment.device.DeviceListFragment;
import com.mivivel.smart.heatpump.view.fragment.main.ScenePageFragment;
import com.mivivel.smart.heatpump.view.fragment.scene.AutoSceneFragment;
import com.mivivel.smart.heatpump.view.fragment.scene.ManualSceneFragment;
import com.mivivel.smart.heatpump.view.fragment.scene.RecommendSceneFragment;
import com.mivivel.smart.heatpump.view.widget.dialog.PluginUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Device plugins, the plugin bridge, live device status and the scene pages. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    /**
     * Path carried inside the JSON that ctrl builds; a bridge request to it changes the device's
     * onoff value, which state() then reads back from the stub server.
     */
    private static final String CTRL = "api/tecovie-smart-app/app/user/device/ctrl";
    /**
     * Shared by all tests in the JVM, so each mainWithDevice call gets its own number in
     * deviceName.
     */
    private static final AtomicInteger DEVICES = new AtomicInteger();

    /**
     * deviceName, deviceId, userId and main are set only by mainWithDevice; helpers that read them
     * need it to have run first.
     */
    private String deviceName;
    private String deviceId;
    private long userId;
    private MainActivity main;
    /**
     * Set only by the live status test; tearDown destroys it when present.
     */
    private ServiceController<WebSocketService> socket;

    @Before
    public void setUp() {
        AppRun.setUp();
        // a fresh install: no plugin installed, no plugin list fetched yet
        FileUtils.delete(RNPluginUtils.PLUGIN_DIR_PATH);
        // An empty cached list means the app knows of no published plugin and must ask the server
        // before opening one; a test later resets it the same way to force a new check.
        PluginCacheBean.getInstance().setPluginList("[]");
        // Granted once per test, before any activity starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        // Null in every test except the live status one, hence the check.
        if (socket != null) {
            socket.destroy();
        }
        // Monitoring is stopped before AppRun.tearDown.
        NetworkMonitor.getInstance().stopMonitoring();
        AppRun.tearDown();
    }

    // ---------------------------------------------------------------- open a plugin

    @Test
    public void cardOpensPluginDownloadingItFirst() throws Exception {
        mainWithDevice();
        DotReactActivity plugin = openPlugin();
        // The first open has to download, so the latest dialog is the download progress dialog; it
        // must be dismissed once the plugin has opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof PluginUpdateDialog);
        assertFalse(progress.isShowing());
        // The bundle is unpacked into a folder named after plugin id 1, and the stored local
        // version must match the server's versionCompare.
        assertTrue(new File(RNPluginUtils.PLUGIN_DIR_PATH + "/1/index.android.bundle").isFile());
        assertEquals(remotePlugin().getIntValue("versionCompare"), PluginCacheBean.getInstance().getLocalPluginVersion(1));
        ReactRootView root = root(plugin);
        assertEquals("HeatPumpPanel", root.getJSModuleName());
        assertEquals(deviceId, root.getAppProperties().getString("deviceId"));
        assertEquals(RNPluginUtils.PLUGIN_DIR_PATH + "/1/index.android.bundle", root.getReactInstanceManager().getJSBundleFile());

        // up to date: opens at once, no download
        openPlugin();
        // The same dialog object is still the latest one, so no new progress dialog was created
        // and nothing was downloaded.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void olderPluginIsReplacedAndFailedDownloadSaysSo() throws Exception {
        mainWithDevice();
        openPlugin();
        Dialog first = ShadowDialog.getLatestDialog();
        // One above what the server now publishes; for example, if the remote versionCompare is 3,
        // then 4 is published as "4.0.0", and the failing entry below announces 5.
        int newer = remotePlugin().getIntValue("versionCompare") + 1;
        StubCloud.server().publishPlugin(1, newer, newer + ".0.0", "HeatPumpPanel");
        // Clearing the cached list makes the next open fetch the list again and find the newer
        // version.
        PluginCacheBean.getInstance().setPluginList("[]");
        openPlugin();
        // A new dialog object shows that a second download took place.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals(newer, PluginCacheBean.getInstance().getLocalPluginVersion(1));

        // An entry announcing a still newer version whose zip URL the server is expected not to
        // serve, so the download must fail.
        PluginCacheBean.getInstance().setPluginList("[{\"psId\":1,\"versionCompare\":" + (newer + 1)
                + ",\"versionIdentify\":\"x\",\"downUrl\":\"" + BuildConfig.API_BASE_URL + "files/plugin/none.zip\"}]");
        // clickCard rather than openPlugin, because no plugin activity may start here.
        clickCard();
        // The toast text has to begin with 下载失败; toast() is passed as the message so a failure
        // shows the actual text.
        assertTrue(toast(), toast().startsWith("下载失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A failed download leaves the installed version unchanged.
        assertEquals(newer, PluginCacheBean.getInstance().getLocalPluginVersion(1));
    }

    @Test
    public void debugSwitchTakesBundleFromDebugSettings() throws Exception {
        mainWithDevice();
        // Turning the switch on, entering a host and confirming makes the plugin load its bundle
        // from that host instead of the local file.
        RNDebugSettingActivity settings = Robolectric.buildActivity(RNDebugSettingActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.debug_switch)).setChecked(true);
        ((EditText) settings.findViewById(R.id.et_ip_input)).setText("http://127.0.0.1:8081");
        settings.findViewById(R.id.btn_confirm).performClick();
        // The bundle URL is the entered host followed by "/index.bundle?platform=android".
        assertEquals("http://127.0.0.1:8081/index.bundle?platform=android",
                root(openPlugin()).getReactInstanceManager().getJSBundleFile());
    }

    // ---------------------------------------------------------------- the bridge

    @Test
    public void bridgeForwardsRequestsReportsNetworkAndCloses() throws Exception {
        mainWithDevice();
        DotReactActivity plugin = openPlugin();
        ReactContext js = js(plugin);
        List<Object[]> ok = new ArrayList<>();
        List<Object[]> err = new ArrayList<>();
        // Success arguments go into ok and failure arguments into err, one array per call.
        js.callNativeMethod("CommonBridgeModule", "forwardHttpRequest", ctrl(deviceId, 1), (com.facebook.react.bridge.Callback) ok::add,
                (com.facebook.react.bridge.Callback) err::add);
        // The forwarded request runs asynchronously, so the looper is idled before the callbacks
        // are checked.
        AppRun.idle();
        assertEquals(1, ok.size());
        assertEquals("1", state().getJSONObject("params").getString("onoff"));
        // A device id the server does not know must leave ok unchanged and pass status 404 as the
        // first error argument.
        js.callNativeMethod("CommonBridgeModule", "forwardHttpRequest", ctrl("nope", 1), (com.facebook.react.bridge.Callback) ok::add,
                (com.facebook.react.bridge.Callback) err::add);
        AppRun.idle();
        assertEquals(1, ok.size());
        assertEquals(404, err.get(0)[0]);

        ConnectivityManager cm = (ConnectivityManager) plugin.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the active network can be restored after the simulated loss.
        NetworkInfo active = cm.getActiveNetworkInfo();
        // Loss is simulated in two steps: no active network, then onLost to every registered
        // callback; recovery reverses both steps.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onLost(ShadowNetwork.newInstance(1));
        }
        AppRun.idle();
        shadowOf(cm).setActiveNetworkInfo(active);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(ShadowNetwork.newInstance(2));
        }
        AppRun.idle();
        // Exactly two events, in order: status 0 on loss and 1 on recovery.
        assertEquals(List.of("{\"network_status\":0}", "{\"network_status\":1}"), events(js, "onNetworkChanged"));

        // The bridge call that returns to native code must finish the plugin activity.
        js.callNativeMethod("CommonBridgeModule", "backToNative");
        assertTrue(plugin.isFinishing());
    }

    // ---------------------------------------------------------------- live status

    @Test
    public void liveStatusReachesPluginAndSocketReconnects() throws Exception {
        mainWithDevice();
        ReactContext js = js(openPlugin());
        // Opening the plugin started the socket service; the test builds the service from that
        // same intent and runs its start command.
        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), service.getComponent().getClassName());
        socket = Robolectric.buildService(WebSocketService.class, service).create().startCommand(0, 1);
        waitFor(WebSocketService::isAlive);

        // The stub server pushes a status report for this device; it must reach JavaScript as one
        // onDeviceStatusChanged event carrying the device id and onoff 1.
        post("stub/device/report", "{\"productKey\":\"hp-kf-a1\",\"deviceName\":\"" + deviceName + "\",\"params\":{\"onoff\":1}}");
        waitFor(() -> events(js, "onDeviceStatusChanged").size() == 1);
        JSONObject status = JSONObject.parseObject(events(js, "onDeviceStatusChanged").get(0)).getJSONObject("data");
        assertEquals(deviceId, status.getJSONObject("device").getString("deviceId"));
        assertEquals(1, status.getJSONObject("params").getIntValue("onoff"));

        // Exactly one socket was open for this user, and the server closes it.
        assertEquals(1, StubCloud.server().dropSockets(userId));
        waitFor(() -> !WebSocketService.isAlive());
        // the retry is posted 10 s ahead once the socket has closed, which may come after isAlive turns false
        waitFor(() -> {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            return WebSocketService.isAlive();
        });
        // After reconnecting, switching the device off through the bridge must produce a second
        // status event, which proves the new socket delivers. Both callbacks discard their
        // arguments.
        js.callNativeMethod("CommonBridgeModule", "forwardHttpRequest", ctrl(deviceId, 0), (com.facebook.react.bridge.Callback) a -> {
        }, (com.facebook.react.bridge.Callback) a -> {
        });
        waitFor(() -> events(js, "onDeviceStatusChanged").size() == 2);
    }

    // ---------------------------------------------------------------- back

    @Test
    public void backGoesToPluginFirstThenCloses() throws Exception {
        mainWithDevice();
        DotReactActivity plugin = openPlugin();
        ReactContext js = js(plugin);
        // A JavaScript handler that returns true consumes the back press, so the activity stays
        // open.
        root(plugin).getReactInstanceManager().setJSBackHandler(() -> true);
        plugin.onBackPressed();
        assertEquals(1, events(js, "hardwareBackPress").size());
        assertFalse(plugin.isFinishing());
        // With the handler returning false, back falls through and closes the activity; each press
        // emits hardwareBackPress either way.
        root(plugin).getReactInstanceManager().setJSBackHandler(() -> false);
        plugin.onBackPressed();
        assertEquals(2, events(js, "hardwareBackPress").size());
        assertTrue(plugin.isFinishing());
    }

    // ---------------------------------------------------------------- scenes

    @Test
    public void scenePagesListTheShippedScenes() throws Exception {
        // No device is needed for this test, only a logged-in main screen.
        MainActivity main = AppRun.loggedInMain();
        ScenePageFragment scenes = new ScenePageFragment();
        // commitNow creates the fragment's view at once, so the pager can be read right after
        // idling.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scenes).commitNow();
        AppRun.idle();
        ViewPager pager = scenes.getView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The number of scenes in the bundled scenes.json is what every one of the three tabs must
        // list.
        int shipped = JSONArray.parseArray(new String(main.getAssets().open("scenes.json").readAllBytes(), StandardCharsets.UTF_8)).size();
        assertTrue(shipped > 0);
        for (Class<? extends Fragment> tab : List.of(ManualSceneFragment.class, AutoSceneFragment.class, RecommendSceneFragment.class)) {
            // find searches child fragment managers too, because the tab fragments sit inside the
            // pager fragment.
            RecyclerView list = find(main, tab).getView().findViewById(R.id.recycler_view);
            assertEquals(tab.getSimpleName(), shipped, list.getAdapter().getItemCount());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A new account with a house, a room and an online heat pump bound to it, on the main screen. */
    private void mainWithDevice() throws Exception {
        // Each step depends on the one before: login gives the session the HttpDataRepo calls use,
        // and binding needs the device to be online with its code.
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        userId = StubCloud.server().userId(phone);
        // For example, the first device gets "hp-plugins-1-" followed by the phone number.
        deviceName = "hp-plugins-" + DEVICES.incrementAndGet() + "-" + phone;
        // Drops the first five characters of the phone number, so a phone "13800001234" gives code
        // "PL001234".
        String code = "PL" + phone.substring(5);
        post("stub/device/online", "{\"productKey\":\"hp-kf-a1\",\"deviceName\":\"" + deviceName + "\",\"code\":\"" + code + "\"}");
        // Each call blocks for the server reply and parses its data JSON for the new id.
        long house = JSONObject.parseObject(HttpDataRepo.createHouse("我的家").blockingFirst().getData()).getLongValue("houseId");
        long room = JSONObject.parseObject(HttpDataRepo.createRoom("客厅", house).blockingFirst().getData()).getLongValue("id");
        deviceId = JSONObject.parseObject(HttpDataRepo.bindByRandomCode(code).blockingFirst().getData()).getString("deviceId");
        // Puts the bound device into the new room.
        HttpDataRepo.updateDeviceRoomUrl(house, room, deviceId, "热水器").blockingFirst();
        // The app is started only after the account, house and device exist, so the main screen
        // lists the device.
        main = AppRun.next(AppRun.start(), MainActivity.class);
    }

    private void clickCard() {
        RecyclerView cards = find(main, DeviceListFragment.class).getView().findViewById(R.id.recycler_view);
        // A manual measure and layout at 1080 by 1920 creates the view holder for position 0;
        // without a layout pass findViewHolderForAdapterPosition can return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle();
    }

    private DotReactActivity openPlugin() {
        clickCard();
        // Peeking leaves the intent queued so that AppRun.next can take it; the card must ask for
        // plugin id 1.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(1, intent.getIntExtra("plugin_id", 0));
        return AppRun.next(main, DotReactActivity.class);
    }

    private JSONObject remotePlugin() {
        // Asks the server for its latest plugin versions and returns the entry with psId 1.
        JSONArray list = JSONArray.parseArray(HttpDataRepo.getPluginLatestVersion().blockingFirst().getData());
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("psId") == 1) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("plugin 1 not published");
    }

    private JSONObject state() throws Exception {
        // Reads the device state straight from the stub server, returning only its data object.
        return JSONObject.parseObject(post("stub/device/state", "{\"productKey\":\"hp-kf-a1\",\"deviceName\":\"" + deviceName + "\"}"))
                .getJSONObject("data");
    }

    private static String ctrl(String deviceId, int onoff) {
        // Plain string building with no escaping; ctrl("abc", 1) yields a url of CTRL and params
        // with deviceId "abc" and a single model, code "onoff" with value 1.
        return "{\"url\":\"" + CTRL + "\",\"params\":{\"deviceId\":\"" + deviceId + "\",\"models\":[{\"code\":\"onoff\",\"value\":" + onoff + "}]}}";
    }

    private static ReactRootView root(DotReactActivity plugin) {
        // The plugin activity's React view is taken to be the first child of the content view.
        return (ReactRootView) ((ViewGroup) plugin.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ReactContext js(DotReactActivity plugin) {
        return root(plugin).getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Collects the "data" string of each emitted event with the given name, in emission order; an
     * event without data adds null, so it still counts.
     */
    private static List<String> events(ReactContext js, String name) {
        List<String> data = new ArrayList<>();
        for (ReactContext.JSEvent e : js.getEmittedEvents()) {
            if (e.name.equals(name)) {
                data.add(e.data == null ? null : ((ReadableMap) e.data).getString("data"));
            }
        }
        return data;
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns the shadow's text when it has one, which is also null when no toast was shown;
        // only a toast without text of its own is searched through its view.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(t.getView());
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null if there is
     * none.
     */
    private static String text(android.view.View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = text(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock budget. The condition is checked before each sleep, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling between polls lets main-thread work posted by other threads run.
            AppRun.idle();
        }
    }

    private static String post(String path, String body) throws Exception {
        // A raw JSON POST to the stub server. The reply body is returned as text; a reply with
        // error status makes getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.API_BASE_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        // Returns null when nothing matches, and callers then fail on their next call.
        return findIn(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T findIn(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Each fragment's own children are searched before the next sibling.
            T t = findIn(f.getChildFragmentManager().getFragments(), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
