/*
 * Drives the app through Robolectric from its start screen to check the home tab, the me tab,
 * house, room and member management, the message centre and invitations. Each test first builds
 * its state on the server through the app's own repository calls or raw HTTP calls, then starts
 * the main screen, clicks views and asserts on the screens and on the server. The helpers near the
 * end pull fragments out of the main activity, lay out lists so their rows exist, fill in and
 * confirm the latest dialog, and run the main looper so queued work finishes. Several helpers
 * switch the logged-in account, so the order of login calls decides who acts.
 */
package com.mivivel.smart.heatpump.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.BuildConfig;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.view.activity.common.CitySelectActivity;
import com.mivivel.smart.heatpump.view.activity.config.InputHomeWifiActivity;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceCategoryActivity;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceModelActivity;
import com.mivivel.smart.heatpump.view.activity.house.HouseManagerActivity;
import com.mivivel.smart.heatpump.view.activity.house.HouseMemberManagerActivity;
import com.mivivel.smart.heatpump.view.activity.house.OneHouseManagerActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.mivivel.smart.heatpump.view.activity.room.OneRoomManagerActivity;
import com.mivivel.smart.heatpump.view.activity.room.RoomManagerActivity;
import com.mivivel.smart.heatpump.view.adapter.RoomPagerAdapter;
import com.mivivel.smart.heatpump.view.fragment.device.DeviceListFragment;
import com.mivivel.smart.heatpump.view.fragment.main.MePageFragment;
import com.mivivel.smart.heatpump.view.fragment.main.NewHomePageFragment;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Home, houses, rooms, members, messages and invitations, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Path prefix joined to the base URL by call; for example the profile change in the first test
     * posts to this prefix followed by modify/profile.
     */
    private static final String API = "api/tecovie-smart-app/app/user/";
    /**
     * Counter behind device names; being static, it keeps counting across tests, so names such as
     * hp1 and hp2 are never reused within one run.
     */
    private static final AtomicInteger DEVICES = new AtomicInteger();

    @Before
    public void setUp() {
        // AppRun.setUp runs before afterFirstStart on each test, and tearDown undoes it
        // afterwards, so each test begins from the same app state.
        AppRun.setUp();
        AppRun.afterFirstStart();
    }

    @After
    public void tearDown() {
        AppRun.tearDown();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mainScreenHasTwoTabsAndRefreshesTheProfileQuietly() {
        // The nickname is changed on the server before the main screen starts, so the value
        // asserted below has to come from a profile fetch made while the screen opens, not from
        // what the test typed.
        login(StubCloud.newAccount());
        call(API + "modify/profile", new JSONObject().fluentPut("nickname", "小明"));
        MainActivity main = start();
        // The tab layout's first child is the strip that holds one view per tab, so its child
        // count is the number of tabs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_page_tab)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("首页", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_tab_text)).getText().toString());
        assertEquals("我的", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_tab_text)).getText().toString());
        assertEquals("小明", me(main).viewBinding.tvNickname.getText().toString());
    }

    @Test
    public void homeTabShowsTheChosenHouseItsRoomsCardsAndWeather() {
        String phone = StubCloud.newAccount();
        login(phone);
        house("老家");
        long house = house("新家");
        // Gives the second house a city, so the location line shows that city's name instead of
        // the phone's position.
        HttpDataRepo.updateHouse(house, new JSONObject().fluentPut("cityCode", "330100").fluentPut("cityName", "杭州")).blockingFirst();
        long living = room(house, "客厅");
        room(house, "卧室");
        String on = device(house, living, true);
        String off = device(house, living, false);
        // Marks the first device with deviceStatus 1; the card assertions below expect it to show
        // the fault label while still online.
        call("stub/device/report", dev(on).fluentPut("deviceStatus", 1));
        // Stores the second house as the chosen one under the per-user key, built as "userid_" +
        // user id + "_houseid", so the home tab opens it rather than the first house.
        SPStaticUtils.put("userid_" + StubCloud.server().userId(phone) + "_houseid", house);
        NewHomePageFragment home = home(start());
        assertEquals("新家", home.viewBinding.tvTitle.getText().toString());
        assertEquals("杭州", home.viewBinding.tvLocation.getText().toString());
        assertTrue(home.viewBinding.tvTemp.getText().toString().endsWith("°"));
        assertEquals("客厅", rooms(home).getPageTitle(0));
        assertEquals("卧室", rooms(home).getPageTitle(1));
        RecyclerView cards = cards(home, 0);
        assertEquals("在线", text(cards, 0, R.id.tv_online_status));
        assertEquals("故障", text(cards, 0, R.id.tv_device_status));
        assertEquals("离线", text(cards, 1, R.id.tv_online_status));

        // A third device is added after the screen is up, so it only appears once the
        // pull-to-refresh below reloads the room: 2 cards become 3.
        device(house, living, true);
        home.viewBinding.smartRefreshLayout.autoRefresh();
        // Five seconds of looper time let the refresh request and its delayed UI updates run
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, cards(home, 0).getAdapter().getItemCount());

        // The bedroom has no devices, so its list's first row is the add-device entry.
        RecyclerView empty = cards(home, 1);
        empty.getChildAt(0).findViewById(R.id.tv_add_device).performClick();
        assertStarted(home.requireActivity(), SelectDeviceCategoryActivity.class);
    }

    @Test
    public void switchHouseFromTheTitleAndReachManagementOrANewHouse() {
        String phone = StubCloud.newAccount();
        login(phone);
        SPStaticUtils.put("last_login_user", phone); // as the login screen leaves it
        house("一号家");
        long second = house("二号家");
        room(second, "客厅");
        // Location permission plus a GPS fix let the first house, which has no city, show weather
        // for where the phone is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLongitude(104.07);
        here.setLatitude(30.66);
        LocationClient.setLocation(here);
        MainActivity main = start();
        NewHomePageFragment home = home(main);
        assertEquals("一号家", home.viewBinding.tvTitle.getText().toString());
        assertEquals("当前位置", home.viewBinding.tvLocation.getText().toString()); // no city: the weather where the phone is
        assertTrue(home.viewBinding.tvTemp.getText().toString().endsWith("°"));
        View noDevice = home.getView().findViewById(R.id.fcv_no_device); // a house with no rooms
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        noDevice.findViewById(R.id.btn_add_device).performClick();
        SelectDeviceModelActivity models = AppRun.next(main, SelectDeviceModelActivity.class); // no category: every model
        assertEquals(4, models.viewBinding.recyclerView.getAdapter().getItemCount());
        // Choosing the first model leads on to the Wi-Fi entry screen.
        item(models.viewBinding.recyclerView, 0).performClick();
        assertStarted(models, InputHomeWifiActivity.class);

        home.viewBinding.llTitle.performClick();
        // Row 1 of the house switcher dialog is the second house; choosing it also stores that
        // house under the per-user key, checked below.
        item(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1).performClick();
        AppRun.idle();
        assertEquals("二号家", home.viewBinding.tvTitle.getText().toString());
        assertEquals(second, SPStaticUtils.getLong("userid_" + StubCloud.server().userId(phone) + "_houseid"));
        // The second house has a room, so the no-device panel shown for the first house is hidden
        // after switching.
        assertEquals(View.GONE, noDevice.getVisibility());

        home.viewBinding.llTitle.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_family_manage).performClick();
        assertStarted(main, HouseManagerActivity.class);

        home.viewBinding.llTitle.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_family).performClick();
        typeAndConfirm("三号家");
        // After the new house is confirmed from the same dialog, the switcher lists all three
        // houses.
        assertEquals(3, switcher(home));
    }

    @Test
    public void deviceOnOffFromItsCard() {
        login(StubCloud.newAccount());
        long house = house("家");
        long room = room(house, "客厅");
        String id = device(house, room, true);
        device(house, room, false);
        NewHomePageFragment home = home(start());
        RecyclerView cards = cards(home, 0);

        // Clicking the power area of an online device's card sends a command; the device state
        // read back from the server shows onoff turned to 1, and no dialog is left open
        // afterwards.
        item(cards, 0).findViewById(R.id.fl_power_switch).performClick();
        settle();
        assertEquals(1, call("stub/device/state", dev(id)).getJSONObject("data").getJSONObject("params").getIntValue("onoff"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The second card's device was reported offline when created, so the same click only shows
        // the offline toast.
        item(cards, 1).findViewById(R.id.fl_power_switch).performClick();
        settle();
        assertEquals("设备离线", toast());

        // Taking the first device offline after the cards were drawn gives a different toast text
        // than an offline card does.
        call("stub/device/report", dev(id).fluentPut("online", 0));
        item(cards, 0).findViewById(R.id.fl_power_switch).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设备不在线", toast());
    }

    @Test
    public void housesListCreateRenameCityRoomsAndDelete() {
        login(StubCloud.newAccount());
        long house = house("家");
        room(house, "客厅");
        room(house, "厨房");
        MainActivity main = start();
        me(main).viewBinding.vHouseManager.performClick();
        HouseManagerActivity list = AppRun.next(main, HouseManagerActivity.class);
        // The title's right button opens the name dialog; a second house with the same name is
        // refused with a toast, leaving two houses.
        rightTitle(list);
        typeAndConfirm("别墅");
        rightTitle(list);
        typeAndConfirm("别墅");
        assertEquals("已存在相同家庭名称", toast());
        assertEquals(2, houses().size());
        assertEquals(2, list.viewBinding.recyclerView.getAdapter().getItemCount());

        // Row 1 is the house created here, not the current one, so its screen lists no rooms while
        // the cached room list still holds the current house's two rooms.
        item(list.viewBinding.recyclerView, 1).performClick(); // not the current house: its own rooms
        OneHouseManagerActivity other = AppRun.next(list, OneHouseManagerActivity.class);
        assertEquals(0, other.viewBinding.roomSortRecyclerView.getAdapter().getItemCount());
        assertEquals(2, JSON.parseArray(UserCacheBean.RoomListBean.getInstance().getRoomList()).size());
        item(list.viewBinding.recyclerView, 0).performClick();
        OneHouseManagerActivity one = AppRun.next(list, OneHouseManagerActivity.class);
        assertEquals(2, one.viewBinding.roomSortRecyclerView.getAdapter().getItemCount());
        // Row 0 of the settings list edits the name; the rename must reach the server, the house
        // list screen and the home tab title.
        item(one.viewBinding.recyclerView, 0).performClick();
        typeAndConfirm("小家");
        assertEquals("小家", houses().get(0).getString("houseName"));
        assertEquals("小家", text(list.viewBinding.recyclerView, 0, R.id.tv_home_name));
        assertEquals("小家", home(main).viewBinding.tvTitle.getText().toString());

        // Row 2 of the settings list opens city selection.
        item(one.viewBinding.recyclerView, 2).performClick();
        CitySelectActivity city = AppRun.next(one, CitySelectActivity.class);
        city.viewBinding.countryLvcountry.performItemClick(null, 0, 0);
        // The result the city screen set is handed back to the house screen by hand, as
        // Robolectric does not deliver activity results on its own.
        Intent picked = shadowOf(city).getResultIntent();
        shadowOf(one).receiveResult(new Intent(one, CitySelectActivity.class), Activity.RESULT_OK, picked);
        AppRun.idle();
        // Only the stored city being non-empty and matching the home tab is checked, so the test
        // does not depend on which city sits first in the list.
        String cityName = houses().get(0).getString("cityName");
        assertFalse(cityName.isEmpty());
        assertEquals(cityName, home(main).viewBinding.tvLocation.getText().toString());

        RecyclerView roomGrid = one.viewBinding.roomSortRecyclerView;
        BaseQuickAdapter<?, ?> sort = (BaseQuickAdapter<?, ?>) roomGrid.getAdapter();
        // Dragging room 0 onto room 1 swaps them, so the second room created becomes first in the
        // sort grid.
        drag(roomGrid);
        assertEquals("厨房", ((Map<?, ?>) sort.getData().get(0)).get("name"));

        // The right title on the house screen deletes the house after confirming; the remaining
        // house then takes over the list and the home tab title.
        rightTitle(one);
        sure();
        assertTrue(houses().stream().noneMatch(h -> h.getLongValue("houseId") == house));
        assertEquals(1, list.viewBinding.recyclerView.getAdapter().getItemCount());
        assertEquals("别墅", home(main).viewBinding.tvTitle.getText().toString());
    }

    @Test
    public void ownerListsInvitesAndRemovesMembers() {
        String member = StubCloud.newAccount();
        String other = StubCloud.newAccount();
        String owner = StubCloud.newAccount();
        login(owner);
        long house = house("家");
        // Makes the member part of the house and leaves the owner logged in, so the member screen
        // shows two rows and no permission notice.
        join(owner, member, house);
        HouseMemberManagerActivity members = membersOfFirstHouse(start());
        RecyclerView rows = members.viewBinding.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, members.viewBinding.tvNoAuth.getVisibility());

        members.viewBinding.btnInviteMember.performClick();
        // The invitee is looked up by the other account's phone number.
        typeAndConfirm(other);
        assertEquals("邀请成功", toast());

        // The sort control is clicked before the row's delete control; row 1 is the member, and
        // after confirming only the owner remains, both on screen and in the server's member
        // count.
        members.viewBinding.tvSort.performClick();
        item(rows, 1).findViewById(R.id.fl_delete).performClick();
        sure();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, houses().get(0).getIntValue("memberCount"));

        // back without quitting: the house screen stays
        shadowOf(houseScreen).receiveResult(new Intent(houseScreen, HouseMemberManagerActivity.class), Activity.RESULT_CANCELED, null);
        // Cancelling out of the member screen must not close the house screen kept in houseScreen.
        assertFalse(houseScreen.isFinishing());
    }

    @Test
    public void memberQuitsTheCurrentHouse() {
        String member = StubCloud.newAccount();
        String owner = StubCloud.newAccount();
        login(owner);
        long house = house("家");
        join(owner, member, house);
        // The member logs in after joining, so the screen opened next belongs to a non-owner: the
        // invite button becomes the quit button and the permission notice is shown.
        login(member);
        HouseMemberManagerActivity members = membersOfFirstHouse(start());
        assertEquals("退出家庭", members.viewBinding.btnInviteMember.getText().toString());
        assertEquals(View.VISIBLE, members.viewBinding.tvNoAuth.getVisibility());
        // Quitting the only house leaves the member with no houses, closes the member screen and
        // starts the main screen again.
        members.viewBinding.btnInviteMember.performClick();
        sure();
        assertTrue(houses().isEmpty());
        assertTrue(members.isFinishing());
        assertStarted(members, MainActivity.class);
    }

    @Test
    public void roomsListCreateRenameDevicesAndDelete() {
        login(StubCloud.newAccount());
        long house = house("家");
        long living = room(house, "客厅");
        device(house, living, true);
        device(house, living, true);
        MainActivity main = start();
        NewHomePageFragment home = home(main);
        me(main).viewBinding.vRoomManager.performClick();
        RoomManagerActivity list = AppRun.next(main, RoomManagerActivity.class);
        assertEquals(1, list.viewBinding.recyclerView.getAdapter().getItemCount());
        // With a room present the new-room button is hidden, and rooms are created from the title
        // button instead.
        assertEquals(View.GONE, list.viewBinding.btnNewRoom.getVisibility()); // rooms are made from the title
        rightTitle(list);
        typeAndConfirm("书房");
        rightTitle(list);
        // A duplicate room name is refused with a toast; the list and the home tab's pager each
        // hold the two distinct rooms.
        typeAndConfirm("书房");
        assertEquals("已存在相同房间名称", toast());
        assertEquals(2, list.viewBinding.recyclerView.getAdapter().getItemCount());
        assertEquals("书房", rooms(home).getPageTitle(1));

        item(list.viewBinding.recyclerView, 0).performClick();
        OneRoomManagerActivity one = AppRun.next(list, OneRoomManagerActivity.class);
        RecyclerView grid = one.viewBinding.deviceSortRecyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 0 of the room settings edits the name; the home tab's page title and the room list
        // both follow the rename.
        item(one.viewBinding.recyclerView, 0).performClick();
        typeAndConfirm("大客厅");
        assertEquals("大客厅", rooms(home).getPageTitle(0));
        assertEquals("大客厅", text(list.viewBinding.recyclerView, 0, R.id.tv_room_name));

        BaseQuickAdapter<?, ?> sort = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        Object first = sort.getData().get(0);
        drag(grid);
        // After dragging item 0 onto item 1, the former first device sits at index 1.
        assertEquals(first, sort.getData().get(1));

        // Deleting the room closes its screen and leaves one room in both the list and the pager.
        rightTitle(one);
        sure();
        assertTrue(one.isFinishing());
        assertEquals(1, list.viewBinding.recyclerView.getAdapter().getItemCount());
        assertEquals(1, rooms(home).getCount());
    }

    @Test
    public void invitationByPushJoinsOrDeclines() {
        String guest = StubCloud.newAccount();
        String owner = StubCloud.newAccount();
        login(owner);
        long house = house("朋友家");
        // Two invitations to the same guest from two different houses: one to refuse, one to
        // accept.
        int accept = share(house, guest);
        int refuse = share(house("另一家"), guest);
        login(guest);
        MainActivity main = start();

        // The pushed invitation opens a confirm dialog; cancelling it refuses, so replying to that
        // share again fails with the already-handled message.
        push(refuse);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        AppRun.idle();
        assertEquals("该邀请已处理", replyError(refuse));

        push(accept);
        sure();
        // Accepting the other push joins that house and makes it the home tab's house, the only
        // one in the switcher.
        assertEquals(1, houses().size());
        NewHomePageFragment home = home(main);
        assertEquals("朋友家", home.viewBinding.tvTitle.getText().toString());
        assertEquals(1, switcher(home));
    }

    @Test
    public void messageCenterPagesRefreshesAndAcceptsAnInvitation() {
        String guest = StubCloud.newAccount();
        String owner = StubCloud.newAccount();
        login(owner);
        long house = house("家");
        // Sixteen invitations let the list show a first page and then a second one: the first load
        // shows 15, load-more adds the 16th, and refresh drops back to 15.
        for (int i = 0; i < 16; i++) {
            share(house, guest);
        }
        login(guest);
        MainActivity main = start();
        me(main).viewBinding.vMessageCenter.performClick();
        MessageCenterActivity center = AppRun.next(main, MessageCenterActivity.class);
        RecyclerView rows = center.viewBinding.recyclerView;
        assertEquals(15, rows.getAdapter().getItemCount());
        center.viewBinding.smartRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(16, rows.getAdapter().getItemCount());
        center.viewBinding.smartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(15, rows.getAdapter().getItemCount());

        // The action on the first message row accepts the invitation after confirming, giving the
        // guest one house shown on the home tab.
        item(rows, 0).findViewById(R.id.tv_action).performClick();
        sure();
        assertEquals(1, houses().size());
        assertEquals("家", home(main).viewBinding.tvTitle.getText().toString());
    }

    @Test
    public void meTabShowsTheUserOpensItsEntriesAndInvites() {
        String invitee = StubCloud.newAccount();
        String phone = StubCloud.newAccount();
        login(phone);
        house("家");
        MainActivity main = start();
        MePageFragment me = me(main);
        // Without a nickname the default is the prefix followed by the phone from index 7 on; a
        // phone whose digits after index 7 are 1234 shows 用户1234.
        assertEquals("用户" + phone.substring(7), me.viewBinding.tvNickname.getText().toString());
        assertTrue(me.viewBinding.ivAvatar.getDrawable() != null);
        me.viewBinding.vRoomManager.performClick();
        assertStarted(main, RoomManagerActivity.class);
        me.viewBinding.vMessageCenter.performClick();
        assertStarted(main, MessageCenterActivity.class);

        // Inviting from the me tab uses the same name dialog, with the invitee's phone typed in.
        me.viewBinding.vInviteMember.performClick();
        typeAndConfirm(invitee);
        assertEquals("邀请成功", toast());
    }

    @Test
    public void inviteWithoutAHouseIsRefused() {
        login(StubCloud.newAccount());
        me(start()).viewBinding.vInviteMember.performClick();
        // An account with no house gets the no-permission toast instead of the invite dialog.
        assertEquals("该用户无操作权限", toast());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aStoredHouseThatIsGoneGivesWayToTheFirst() {
        String phone = StubCloud.newAccount();
        login(phone);
        long first = house("甲");
        long gone = house("乙");
        // The second house is deleted on the server but still stored as the chosen one, so on
        // start the home tab must fall back to the first house and overwrite the stored id.
        HttpDataRepo.deleteHouse(gone).blockingFirst();
        SPStaticUtils.put("userid_" + StubCloud.server().userId(phone) + "_houseid", gone);
        assertEquals("甲", home(start()).viewBinding.tvTitle.getText().toString());
        assertEquals(first, SPStaticUtils.getLong("userid_" + StubCloud.server().userId(phone) + "_houseid"));
    }

    @Test
    public void anInvitationAfterTheFirstScreenClosedStillReachesTheHomeTab() {
        String guest = StubCloud.newAccount();
        String owner = StubCloud.newAccount();
        login(owner);
        int first = share(house("一家"), guest);
        int second = share(house("二家"), guest);
        login(guest);
        MainActivity main = start();
        // A separate message centre screen is set up and then destroyed between two pushes; the
        // second acceptance must still reach the main screen's home tab, giving two houses in the
        // switcher.
        ActivityController<MessageCenterActivity> center = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        push(first);
        sure();
        center.pause().stop().destroy();
        AppRun.idle();
        push(second);
        sure();
        assertEquals(2, switcher(home(main)));
    }

    // ---------------------------------------------------------------- helpers

    private static void login(String phone) {
        StubCloud.loginBySms(phone);
    }

    /**
     * Starts the app at its first screen and returns the main activity that screen goes on to.
     */
    private static MainActivity start() {
        return AppRun.next(AppRun.start(), MainActivity.class);
    }

    /**
     * Posts JSON straight to the server with the current authorization header, bypassing the app's
     * repository; any failure, including a non-JSON body, is rethrown as IllegalStateException.
     */
    private static JSONObject call(String path, JSONObject body) {
        try {
            Request request = new Request.Builder().url(BuildConfig.API_BASE_URL + path)
                    .header("tecovie-auth", RetrofitSDK.getInstance().getAuthorization())
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
            // try-with-resources closes the response after its body is read.
            try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
                return JSONObject.parseObject(r.body().string());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long house(String name) {
        // The house id is read from the JSON string held in the response's data.
        return JSONObject.parseObject(HttpDataRepo.createHouse(name).blockingFirst().getData()).getLongValue("houseId");
    }

    private static long room(long house, String name) {
        return JSONObject.parseObject(HttpDataRepo.createRoom(name, house).blockingFirst().getData()).getLongValue("id");
    }

    private static List<JSONObject> houses() {
        // Round-trips the repository's result through JSON so each house can be read by key, such
        // as houseName, houseId or memberCount.
        return JSON.parseArray(JSON.toJSONString(HttpDataRepo.getHouseList().blockingFirst()), JSONObject.class);
    }

    private static JSONObject dev(String name) {
        // Identifies a device to the server's device endpoints by product key and device name.
        return new JSONObject().fluentPut("productKey", "hp-kf-a1").fluentPut("deviceName", name);
    }

    /** A device put online by the stand-in device side, bound as the app does, placed in a room; returns its name. */
    private static String device(long house, long room, boolean online) {
        // Each call makes a new name, e.g. hp3, and a binding code made by prefixing it with K,
        // e.g. Khp3.
        String name = "hp" + DEVICES.incrementAndGet();
        call("stub/device/online", dev(name).fluentPut("code", "K" + name));
        // Binds the device by that code as the app does, then uses the returned deviceId to place
        // it in the room.
        String id = JSONObject.parseObject(HttpDataRepo.bindByRandomCode("K" + name).blockingFirst().getData()).getString("deviceId");
        HttpDataRepo.updateDeviceRoomUrl(house, room, id, name).blockingFirst();
        // Devices start online; an offline one is reported as such only after it is bound and
        // placed.
        if (!online) {
            call("stub/device/report", dev(name).fluentPut("online", 0));
        }
        return name;
    }

    private static int share(long house, String phone) {
        // The returned shareId is what a push or a reply later refers to.
        return JSONObject.parseObject(HttpDataRepo.shareHouse(house, "家", phone).blockingFirst().getData()).getIntValue("shareId");
    }

    private static void join(String owner, String member, long house) {
        // The invitation is made as the owner, answered as the member, then the owner is logged
        // back in, so callers carry on as the owner.
        int shareId = share(house, member);
        login(member);
        HttpDataRepo.replyInvite(1, shareId).blockingFirst();
        login(owner);
    }

    /**
     * Returns null if the reply goes through, otherwise the error's message, so a test can assert
     * on the server's refusal text.
     */
    private static String replyError(int shareId) {
        try {
            HttpDataRepo.replyInvite(1, shareId).blockingFirst();
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /** The push stand-in's notification broadcast, as the Aliyun SDK delivers it. */
    private static void push(int shareId) {
        // The broadcast is limited to the app's package; the extras mirror a notification, and
        // extraMap carries the share id as a JSON string, e.g. 42 becomes {"shareId":"42"}.
        Intent intent = new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "notification").putExtra("title", "家庭邀请").putExtra("summary", "邀请您加入家庭")
                .putExtra("extraMap", "{\"shareId\":\"" + shareId + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling lets the receiver run and show its confirm dialog before the caller reads the
        // latest dialog.
        AppRun.idle();
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Finds the first fragment of the given type among those the main activity's fragment
        // manager holds, failing the test if none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static NewHomePageFragment home(MainActivity main) {
        return page(main, NewHomePageFragment.class);
    }

    private static MePageFragment me(MainActivity main) {
        return page(main, MePageFragment.class);
    }

    /** Houses in the switcher the title opens. */
    private static int switcher(NewHomePageFragment home) {
        // Opens the switcher from the title and counts the rows in its list; the dialog is left
        // open.
        home.viewBinding.llTitle.performClick();
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static RoomPagerAdapter rooms(NewHomePageFragment home) {
        return (RoomPagerAdapter) home.viewBinding.viewPager.getAdapter();
    }

    private static RecyclerView cards(NewHomePageFragment home, int room) {
        ViewPager pager = home.viewBinding.viewPager;
        // Switching without smooth scrolling and then idling lets the room's page fragment be
        // created before it is fetched by position.
        pager.setCurrentItem(room, false);
        AppRun.idle();
        DeviceListFragment page = rooms(home).getFragmentByPosition(room);
        return layout(page.viewBinding.recyclerView);
    }

    private static RecyclerView layout(RecyclerView list) {
        // An exact 1080 by 4000 measure and layout make the RecyclerView create and bind rows,
        // which it does not do unlaid-out; the tall height lets all the rows these tests use be
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View item(View list, int position) {
        RecyclerView rv = layout((RecyclerView) list);
        // Uses the layout above so a view holder exists for the position.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** Drags the first item onto the second, as the item touch helper reports it. */
    private static void drag(RecyclerView list) {
        layout(list);
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder to = list.findViewHolderForAdapterPosition(1);
        // Calls the adapter's drag callback directly: onMove must accept the move from position 0
        // to 1, and onMoved then applies it to the adapter's data.
        ItemTouchHelper.Callback callback = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        assertTrue(callback.onMove(list, from, to));
        callback.onMoved(list, from, 0, to, 1, 0, 0);
    }

    private static void rightTitle(Activity activity) {
        activity.findViewById(R.id.right_title).performClick();
    }

    private static void typeAndConfirm(String input) {
        // Always works on the latest dialog, so the dialog to fill in must be the one opened just
        // before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_common)).setText(input);
        dialog.findViewById(R.id.confirm).performClick();
        // Settling lets the request started by confirm and its toast or UI update finish before
        // the caller asserts.
        settle();
    }

    private static void sure() {
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        settle();
    }

    /** The latest toast's text (ToastUtils puts it in the toast's own view). */
    private static String toast() {
        // Reads the text from the toast's own view when it has one, falling back to Robolectric's
        // record of the latest toast's text.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    private static void settle() {
        // Advances the main looper by five seconds, running posted and delayed work due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // Takes the next started activity recorded for the given screen and compares its class
        // name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The house screen membersOfFirstHouse went through. */
    private OneHouseManagerActivity houseScreen;

    /** Me tab → house management → the first house → its members. */
    private HouseMemberManagerActivity membersOfFirstHouse(MainActivity main) {
        me(main).viewBinding.vHouseManager.performClick();
        HouseManagerActivity list = AppRun.next(main, HouseManagerActivity.class);
        item(list.viewBinding.recyclerView, 0).performClick();
        // Row 1 of the house settings list opens the member screen.
        houseScreen = AppRun.next(list, OneHouseManagerActivity.class);
        item(houseScreen.viewBinding.recyclerView, 1).performClick();
        return AppRun.next(houseScreen, HouseMemberManagerActivity.class);
    }
}
