/*
 * Drives the device-adding and device-management screens end to end under Robolectric, against the
 * StubCloud backend reached through HttpDataRepo and, in some tests, a StubDevice that plays the
 * hardware. Most tests begin with mainWith, which creates a fresh account, a house and a room
 * "客厅", runs optional setup and then launches MainActivity. From there the tests walk the screens
 * by clicking views found through their visible text and take each newly started screen with
 * AppRun.next. The phone and houseId fields are filled by mainWith and read by later assertions,
 * so a test must call main or mainWith before it uses them.
 */
package com.mivivel.smart.heatpump.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.FragmentUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSure;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.service.UpdateDeviceSpaceService;
import com.mivivel.smart.heatpump.view.activity.config.DeviceScanActivity;
import com.mivivel.smart.heatpump.view.activity.device.DeviceElectrodeActivity;
import com.mivivel.smart.heatpump.view.activity.device.DeviceSettingActivity;
import com.mivivel.smart.heatpump.view.activity.device.DomainDeviceActivity;
import com.mivivel.smart.heatpump.view.activity.device.MyDeviceDetailActivity;
import com.mivivel.smart.heatpump.view.activity.device.MyDevicesActivity;
import com.mivivel.smart.heatpump.view.fragment.config.DeviceScanningFragment;
import com.mivivel.smart.heatpump.view.fragment.config.NoDeviceScannedFragment;
import com.mivivel.smart.heatpump.view.fragment.main.DevicePluginFragment;
import com.mivivel.smart.heatpump.view.fragment.main.NewHomePageFragment;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.vm.DeviceBindingViewModel;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.BuildConfig;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.view.activity.config.ConnectDeviceApActivity;
import com.mivivel.smart.heatpump.view.activity.config.DeviceBindSuccessActivity;
import com.mivivel.smart.heatpump.view.activity.config.DeviceConfigFailedActivity;
import com.mivivel.smart.heatpump.view.activity.config.DeviceConfigInstructionActivity;
import com.mivivel.smart.heatpump.view.activity.config.DeviceConfigProgressActivity;
import com.mivivel.smart.heatpump.view.activity.config.InputHomeWifiActivity;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceCategoryActivity;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceModelActivity;
import com.mivivel.smart.heatpump.view.activity.device.DeviceBindActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import cn.bertsir.zbar.QrManager;
import stubdevice.StubDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * Set only by a test whose StubDevice must be stopped in tearDown. JUnit makes a new instance
     * for each test, so in every other test it stays null.
     */
    private StubDevice device;
    /**
     * Account created by mainWith. bindByQrBackToMainWithTheDevice puts it into the scanned device
     * name so it can find that device again.
     */
    private String phone;
    /**
     * Id of the first house in the new account's list, which is the one mainWith just created.
     * roomId and the device-list checks read it.
     */
    private long houseId;

    @Before
    public void setUp() {
        // The location permission is granted for every test. scanScreensRadarPermissionAndRetry
        // revokes it to reach the permission request.
        AppRun.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Only tests that kept a StubDevice in the field have one to stop.
        if (device != null) {
            device.stop();
        }
        // Scan content set by QrManager.setScanContent would otherwise be returned by the next
        // scan in a later test.
        QrManager.setScanContent(null);
        AppRun.tearDown();
    }

    @Test
    public void chooseCategoryModelOrQr() {
        // Category screen lists "热泵" and opens the model list for "空气能热水器". Picking model KF-A1
        // must carry product_id "101" to the Wi-Fi screen.
        SelectDeviceCategoryActivity cat = addDevice(main());
        assertNotNull(text(cat.getWindow().getDecorView(), "热泵"));
        click(cat.getWindow().getDecorView(), "空气能热水器");
        SelectDeviceModelActivity model = AppRun.next(cat, SelectDeviceModelActivity.class);
        click(model.getWindow().getDecorView(), "空气能热泵热水器 KF-A1");
        Intent wifi = shadowOf(model).getNextStartedActivity();
        assertEquals(InputHomeWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("101", wifi.getStringExtra("product_id"));

        // Scan result is JSON with productKey and deviceName. The category screen must open
        // DeviceBindActivity with that deviceName without going through the model list.
        QrManager.setScanContent("{\"productKey\":\"hp-kf-a1\",\"deviceName\":\"HP-QR-1\"}");
        cat.findViewById(R.id.iv_scan).performClick();
        // Runs queued main-looper work so the scan's result has started the next screen before it
        // is read.
        AppRun.idle();
        Intent bind = shadowOf(cat).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("HP-QR-1", bind.getStringExtra("deviceName"));
    }

    @Test
    public void homeWifiFilledKeptAndRefused() {
        // The SSID set by setWifi must appear pre-filled in the Wi-Fi name field.
        InputHomeWifiActivity in = inputWifi(main(), "Home-5F");
        assertEquals("Home-5F", ((EditText) in.findViewById(R.id.et_wifi_input).findViewById(R.id.et_common)).getText().toString());
        pwd(in).setText("s3cret!");
        in.findViewById(R.id.btn_next_step).performClick();
        // Next stores the typed password under "home_wifi_pwd" and moves on to the setup guide.
        assertEquals("s3cret!", SPStaticUtils.getString("home_wifi_pwd"));
        assertEquals(DeviceConfigInstructionActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
        // kept for that name: a new visit fills it in
        InputHomeWifiActivity again = Robolectric.buildActivity(InputHomeWifiActivity.class, in.getIntent()).setup().get();
        assertEquals("s3cret!", pwd(again).getText().toString());
        // no Wi-Fi: refused
        setWifi(null);
        // Clicking Next again after setWifi(null) tests the refusal path. The screen must start
        // nothing and instead show a toast containing "请点击切换WIFI连接家庭WIFI".
        again.findViewById(R.id.btn_next_step).performClick();
        AppRun.idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotNull(text(ShadowToast.getLatestToast().getView(), "请点击切换WIFI连接家庭WIFI"));
    }

    @Test
    public void setupGuideNeedsTheBoxTicked() {
        // The guide shows three steps. Next with the box unticked starts nothing and animates the
        // checkbox. Next with the box ticked opens the AP connection screen.
        DeviceConfigInstructionActivity guide = guide(main());
        RecyclerView steps = guide.findViewById(R.id.recycler_view);
        assertEquals(3, steps.getAdapter().getItemCount());
        guide.findViewById(R.id.btn_next_step).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertNotNull(guide.findViewById(R.id.cb_confirm_operation).getAnimation());
        ((CheckBox) guide.findViewById(R.id.cb_confirm_operation)).setChecked(true);
        guide.findViewById(R.id.btn_next_step).performClick();
        assertEquals(ConnectDeviceApActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendWifiToDeviceThenBound() throws Exception {
        // A nanoTime suffix keeps the device name unique across runs. The stub listens on the AP
        // host and port from BuildConfig, which is where the progress screen sends the Wi-Fi
        // details.
        device = new StubDevice("hp-kf-a1", "HP-AP-" + System.nanoTime(), BuildConfig.API_BASE_URL);
        device.start(BuildConfig.DEVICE_AP_HOST, BuildConfig.DEVICE_AP_PORT);
        DeviceConfigProgressActivity progress = progress(main());
        // Steps of 1000 ms give the progress screen up to 400 s of looper time to send the
        // credentials and bind the device.
        DeviceBindSuccessActivity done = until(progress, DeviceBindSuccessActivity.class, 1000);
        JSONObject sent = device.received();
        assertEquals("Home-5F", sent.getString("ssid"));
        assertEquals("pw-12345", sent.getString("pwd"));
        // The progress screen sends a 32-character code alongside ssid and pwd. The device must
        // come online under that same code for the bind to succeed.
        assertEquals(32, sent.getString("code").length());
        assertEquals(sent.getString("code"), device.onlineCode());
        String id = JSONObject.parseObject(done.getIntent().getStringExtra("device")).getString("id");
        // The service started by the progress screen gets the id of the device that the success
        // screen received as JSON.
        assertEquals(id, shadowOf(progress).getNextStartedService().getStringExtra("deviceId"));
    }

    @Test
    public void deviceThatNeverAnswersFailsAtTimeOut() {
        // No StubDevice is started, so nothing answers. Steps of 10 000 ms advance the clock fast
        // enough to reach the timeout, at most 400 × 10 s of looper time, after which the failure
        // screen shows "绑定超时".
        DeviceConfigProgressActivity progress = progress(main());
        DeviceConfigFailedActivity failed = until(progress, DeviceConfigFailedActivity.class, 10_000);
        assertEquals("绑定超时", ((TextView) failed.findViewById(R.id.tv_tips1)).getText().toString());
    }


    @Test
    public void bindByQrBackToMainWithTheDevice() {
        MainActivity main = main();
        SelectDeviceCategoryActivity cat = addDevice(main);
        // Product key hp-cn-b2 differs from the model-list flow. Putting phone in the name lets
        // the assertion find this device in the list.
        QrManager.setScanContent("{\"productKey\":\"hp-cn-b2\",\"deviceName\":\"HP-QR-" + phone + "\"}");
        cat.findViewById(R.id.iv_scan).performClick();
        AppRun.idle();
        DeviceBindActivity bind = AppRun.next(cat, DeviceBindActivity.class);
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getSureView().performClick();
        AppRun.next(bind, MainActivity.class);
        assertTrue(bind.isFinishing());
        HashMap<String, Object> bound = HttpDataRepo.getDeviceList(houseId).blockingFirst().get(0);
        assertEquals("HP-QR-" + phone, bound.get("deviceName"));
        assertEquals(roomId("客厅"), ((Number) bound.get("roomId")).longValue()); // no room step: the house's first room
    }

    @Test
    public void subDeviceJoinsThroughTheGateway() throws Exception {
        // Gateway name is unique per run. The gateway is bound to the account and brought online
        // without a code before the app starts, so it already exists when the bind screen opens.
        String gw = "GW-" + System.nanoTime();
        mainWith(() -> {
            HttpDataRepo.bindDevice("tecv-gw-1", gw).blockingFirst();
            try {
                new StubDevice("tecv-gw-1", gw, BuildConfig.API_BASE_URL).comeOnline(null);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Opened with no productKey or deviceName extras.
        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class).setup().get();
        AppRun.idle();
        Fragment f = bind.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder);
        // The bind fragment's view model publishes a key in its notify-success LiveData. That key
        // must be non-null before a sub-device can come online under it.
        String bindKey = new ViewModelProvider(f).get(DeviceBindingViewModel.class).getNotifySuccessLiveData().getValue();
        assertNotNull(bindKey);
        new StubDevice("hp-tp-1", "TP-" + System.nanoTime(), BuildConfig.API_BASE_URL).comeOnline(bindKey);
        // Gives the app three seconds of looper time to notice the sub-device and show its success
        // dialog.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getSureView().performClick();
        AppRun.next(bind, MainActivity.class);
        java.util.List<HashMap<String, Object>> bound = HttpDataRepo.getDeviceList(houseId).blockingFirst();
        // Two devices are expected, the gateway and the sub-device. Both land in 客厅 because no
        // room was chosen.
        assertEquals(2, bound.size());
        for (HashMap<String, Object> d : bound) {
            assertEquals(roomId("客厅"), ((Number) d.get("roomId")).longValue());
        }
    }

    @Test
    public void bindFailureEndsOnFailureScreen() {
        main();
        // An unknown product key makes binding fail. The failure screen shows the cloud's message
        // "产品不存在".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class)
                .putExtra("productKey", "no-such-product").putExtra("deviceName", "X1");
        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class, i).setup().get();
        AppRun.idle();
        DeviceConfigFailedActivity failed = AppRun.next(bind, DeviceConfigFailedActivity.class);
        assertEquals("产品不存在", ((TextView) failed.findViewById(R.id.tv_tips1)).getText().toString());
    }


    @Test
    public void afterBindingPickRoomLandOnItsTabAndReportPlace() throws Exception {
        // Single-element array so the setup lambda can hand the bound device's JSON back out.
        String[] json = new String[1];
        MainActivity main = mainWith(() -> {
            // 书房 is created after 客厅 and before the app starts, so the success screen can offer it
            // as a room choice.
            HttpDataRepo.createRoom("书房", houseId).blockingFirst();
            json[0] = boundByCode("HP-R-" + System.nanoTime());
        });
        Intent i = new Intent(main, DeviceBindSuccessActivity.class).putExtra("device", json[0]);
        DeviceBindSuccessActivity done = Robolectric.buildActivity(DeviceBindSuccessActivity.class, i).setup().get();
        AppRun.idle();
        done.findViewById(R.id.btn_complete).performClick();
        assertNull(shadowOf(done).getNextStartedActivity()); // no room picked yet
        // Picking 书房 and completing sends a MainActivity intent. The device's roomId in the cloud
        // must then equal 书房's id.
        click(done.getWindow().getDecorView(), "书房");
        done.findViewById(R.id.btn_complete).performClick();
        AppRun.idle();
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // onNewIntent is protected, so it is called through reflection to hand the returned intent
        // to the existing MainActivity instead of building a new one.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        AppRun.idle();
        ViewPager pager = homePager(main);
        // Home pager must switch to index 1, the tab of the room the device was just placed in.
        assertEquals(1, pager.getCurrentItem());
        String deviceId = JSONObject.parseObject(json[0]).getString("id");
        assertEquals(roomId("书房"), ((Number) HttpDataRepo.getDeviceList(houseId).blockingFirst().get(0).get("roomId")).longValue());

        // A fixed GPS fix (23.13, 113.26) is set on LocationClient for UpdateDeviceSpaceService to
        // read.
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        LocationClient.setLocation(here);
        // The service is built and started directly with the device id, as the progress screen
        // would start it. Afterwards the device detail must hold that latitude under detail.space.
        Robolectric.buildService(UpdateDeviceSpaceService.class, new Intent().putExtra("deviceId", deviceId)).create().startCommand(0, 1);
        AppRun.idle();
        JSONObject detail = JSONObject.parseObject(HttpDataRepo.getDeviceDetail(deviceId).blockingFirst().getData());
        assertEquals(23.13, detail.getJSONObject("detail").getJSONObject("space").getDoubleValue("latitude"), 1e-9);
    }

    @Test
    public void scanScreensRadarPermissionAndRetry() {
        main();
        // The permission is revoked before DeviceScanActivity starts so that the screen must ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        AppRun.idle();
        assertNotNull(AppRun.nextFromApp()); // the location permission is asked
        assertTrue(holder(scan) instanceof DeviceScanningFragment);
        assertNotNull(scan.findViewById(R.id.radar_scan_view));
        // The no-device fragment is swapped in directly instead of waiting for a scan to end.
        // Retry must then bring the scanning fragment back.
        FragmentUtils.replace(scan.getSupportFragmentManager(), new NoDeviceScannedFragment(), R.id.fl_fragment_holder);
        AppRun.idle();
        scan.findViewById(R.id.btn_retry).performClick();
        AppRun.idle();
        assertTrue(holder(scan) instanceof DeviceScanningFragment);
    }

    @Test
    public void myDevicesAndDevicePages() throws Exception {
        String name = "HP-M-" + System.nanoTime();
        // The device is bound before the app starts, so it appears in My Devices under its unique
        // name.
        mainWith(() -> boundByCode(name));
        MyDevicesActivity my = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        AppRun.idle();
        click(my.getWindow().getDecorView(), name);
        MyDeviceDetailActivity detail = AppRun.next(my, MyDeviceDetailActivity.class);
        assertNotNull(text(detail.getWindow().getDecorView(), "我的家"));
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // Row 3 of the detail list must show the model name of product hp-kf-a1.
        assertEquals("空气能热泵热水器 KF-A1", ((SimpleLabelAdapter) rows.getAdapter()).getItem(3).get("label_value"));

        // These screens are built without extras. The test checks only that each header area opens
        // its kind of dialog and that the domain page has a header.
        DeviceSettingActivity setting = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        setting.findViewById(R.id.v_name_bg).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogEditSureCancel);
        DeviceElectrodeActivity electrode = Robolectric.buildActivity(DeviceElectrodeActivity.class).setup().get();
        electrode.findViewById(R.id.v_electrode_bg).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        assertNotNull(Robolectric.buildActivity(DomainDeviceActivity.class).setup().get().findViewById(R.id.v_header));
        HashMap<String, Object> data = HttpDataRepo.getDeviceList(houseId).blockingFirst().get(0);
        // Plugin fragment gets the bound device's map from the device list and is attached to the
        // content view of the My Devices screen.
        DevicePluginFragment plugin = new DevicePluginFragment(data);
        FragmentUtils.add(my.getSupportFragmentManager(), plugin, android.R.id.content);
        AppRun.idle();
        assertNotNull(plugin.getView());
    }

    @Test
    public void repoDeviceCallsReachTheirPaths() {
        main();
        JSONObject bound = JSONObject.parseObject(boundByCode("HP-D-" + System.nanoTime()));
        JSONObject detail = JSONObject.parseObject(HttpDataRepo.getDeviceDetail(bound.getString("id")).blockingFirst().getData());
        assertEquals(bound.getString("deviceName"), detail.getString("deviceName"));
        JSONObject found = JSONObject.parseObject(HttpDataRepo.findDeviceByDeviceKey(bound.getString("deviceKey")).blockingFirst().getData());
        assertEquals(bound.getString("id"), found.getString("id"));
        String random = JSONObject.parseObject(HttpDataRepo.getBindRandom().blockingFirst().getData()).getString("random");
        assertEquals(32, random.length());
    }

    // ------------------------------------------------------------ helpers

    private MainActivity main() {
        // Plain start with nothing extra set up in the cloud.
        return mainWith(() -> {
        });
    }

    /** A new account with a house and a room "客厅", logged in on an earlier start, then what {@code before} does, then the app started. */
    private MainActivity mainWith(Runnable before) {
        // Order matters: before.run runs after the house and 客厅 exist but before AppRun.start.
        // Anything it binds or creates is therefore already in the cloud when MainActivity first
        // loads.
        AppRun.afterFirstStart();
        phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        HttpDataRepo.createHouse("我的家").blockingFirst();
        // The account is new, so the first house in the list is the one created on the line
        // before.
        houseId = ((Number) HttpDataRepo.getHouseList().blockingFirst().get(0).get("houseId")).longValue();
        HttpDataRepo.createRoom("客厅", houseId).blockingFirst();
        before.run();
        return AppRun.next(AppRun.start(), MainActivity.class);
    }

    /** A heat pump that came online under a code and was bound by it (as the progress screen does); its JSON. */
    private static String boundByCode(String name) {
        // A nanoTime code is unique per call. The device comes online under it and
        // bindByRandomCode binds by the same code, returning the bound device's JSON data.
        String code = "C" + System.nanoTime();
        try {
            new StubDevice("hp-kf-a1", name, BuildConfig.API_BASE_URL).comeOnline(code);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return HttpDataRepo.bindByRandomCode(code).blockingFirst().getData();
    }

    /**
     * Linear search of the house's rooms by exact name. With duplicate names the first match wins,
     * and a missing name fails the test.
     */
    private long roomId(String name) {
        for (HashMap<String, Object> r : HttpDataRepo.getRoomList(houseId).blockingFirst()) {
            if (name.equals(r.get("name"))) {
                return ((Number) r.get("id")).longValue();
            }
        }
        throw new AssertionError("no room " + name);
    }

    /**
     * Finds the NewHomePageFragment among MainActivity's fragments and returns its view_pager.
     * Fails if the home page is not attached.
     */
    private static ViewPager homePager(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomePageFragment) {
                return f.getView().findViewById(R.id.view_pager);
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Fragment currently shown in the screen's fl_fragment_holder container.
     */
    private static Fragment holder(AppCompatActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder);
    }

    /**
     * The add button on the main screen opens the category list.
     */
    private static SelectDeviceCategoryActivity addDevice(MainActivity main) {
        main.findViewById(R.id.iv_add).performClick();
        return AppRun.next(main, SelectDeviceCategoryActivity.class);
    }

    private InputHomeWifiActivity inputWifi(MainActivity main, String ssid) {
        // Wi-Fi is set before the screens open so that the Wi-Fi screen sees the SSID when it is
        // created.
        setWifi(ssid);
        SelectDeviceCategoryActivity cat = addDevice(main);
        click(cat.getWindow().getDecorView(), "空气能热水器");
        SelectDeviceModelActivity model = AppRun.next(cat, SelectDeviceModelActivity.class);
        click(model.getWindow().getDecorView(), "空气能热泵热水器 KF-A1");
        return AppRun.next(model, InputHomeWifiActivity.class);
    }

    private DeviceConfigInstructionActivity guide(MainActivity main) {
        InputHomeWifiActivity in = inputWifi(main, "Home-5F");
        // "pw-12345" is the password sendWifiToDeviceThenBound expects the device to receive.
        pwd(in).setText("pw-12345");
        in.findViewById(R.id.btn_next_step).performClick();
        return AppRun.next(in, DeviceConfigInstructionActivity.class);
    }

    private DeviceConfigProgressActivity progress(MainActivity main) {
        DeviceConfigInstructionActivity guide = guide(main);
        ((CheckBox) guide.findViewById(R.id.cb_confirm_operation)).setChecked(true);
        guide.findViewById(R.id.btn_next_step).performClick();
        ConnectDeviceApActivity ap = AppRun.next(guide, ConnectDeviceApActivity.class);
        ap.findViewById(R.id.btn_next_step).performClick();
        return AppRun.next(ap, DeviceConfigProgressActivity.class);
    }

    private static EditText pwd(Activity a) {
        // Both input fields reuse the inner id et_common, so the lookup goes through the outer
        // field's id first.
        return a.findViewById(R.id.et_pwd_input).findViewById(R.id.et_common);
    }

    /** Connects the phone to the named Wi-Fi, or to none. */
    private static void setWifi(String ssid) {
        // With a null SSID the WifiInfo carries no SSID and the active network is null, which
        // reads as no Wi-Fi. Otherwise the network is a connected TYPE_WIFI.
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo net = ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
    }

    /** Runs the main looper in steps of stepMs (real threads get a moment) until {@code from} starts the given screen. */
    private static <T extends Activity> T until(Activity from, Class<T> type, long stepMs) {
        // Up to 400 rounds. Each round runs queued work, then checks for a started screen.
        // peekNextStartedActivity leaves the intent in place for AppRun.next to take. It then
        // sleeps 20 ms of real time so background threads such as the StubDevice can act, and
        // advances the looper clock by stepMs. With stepMs 1000 that allows at most 400 s of
        // looper time and about 8 s of sleeping.
        for (int i = 0; i < 400; i++) {
            AppRun.idle();
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null) {
                return AppRun.next(from, type);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(stepMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
    }

    private static TextView text(View root, String text) {
        // Depth-first search in child order for a TextView whose text equals the given string
        // exactly. Returns the first match, or null if none.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the first clickable view holding the text (the text itself or an ancestor). */
    private static void click(View root, String label) {
        View v = text(root, label);
        assertNotNull("no view shows " + label, v);
        // Climbs from the text to the nearest ancestor with a click listener. If none is found it
        // stops at the top View and clicks that. Queued work then runs so the click's effects are
        // visible to the caller.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.idle();
    }
}
