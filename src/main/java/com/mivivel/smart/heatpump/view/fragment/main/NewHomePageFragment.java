/*
 * Drives the home tab from NewHomePageViewModel. getHomeData fills houseList and showRooms, and
 * showRooms refreshes the room pages, the tab strip and then the weather. RxBus events from other
 * screens call getHomeData for house-level changes and getRoomData for room and device changes.
 * The house name and city come from the UserCacheBean house cache. shownHouseId remembers which
 * house is on screen, so a switch returns to the first room and a profile update reloads only when
 * needed. Weather is requested with a city name or with coordinates from BaiduLocUtils, and the
 * reply lands in showWeather.
 */
package com.mivivel.smart.heatpump.view.fragment.main;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.mivivel.smart.baidu.BaiduLocUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.FragmentNewHomePageBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.AgreeInviteEvent;
import com.mivivel.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.mivivel.smart.heatpump.model.event.HouseCreatedEvent;
import com.mivivel.smart.heatpump.model.event.HouseDeletedEvent;
import com.mivivel.smart.heatpump.model.event.HouseLocationUpdateEvent;
import com.mivivel.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.mivivel.smart.heatpump.model.event.RoomCreatedEvent;
import com.mivivel.smart.heatpump.model.event.RoomDeletedEvent;
import com.mivivel.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.mivivel.smart.heatpump.model.event.SwitchRoomEvent;
import com.mivivel.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceCategoryActivity;
import com.mivivel.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.mivivel.smart.heatpump.view.activity.room.RoomManagerActivity;
import com.mivivel.smart.heatpump.view.adapter.RoomPagerAdapter;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.view.fragment.device.DeviceListFragment;
import com.mivivel.smart.heatpump.view.widget.dialog.HomeSelectDialog;
import com.mivivel.smart.heatpump.vm.main.NewHomePageViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home tab: the current house's name (opening the house switcher), the weather of its city
 * (or of where the phone is, when the house has no city and location is allowed), and one DeviceListFragment page per
 * room, or NoDeviceFragment when the house has none. House, room, bind, invite and profile news reload it.
 */
public class NewHomePageFragment extends BaseVMFragment<NewHomePageViewModel, FragmentNewHomePageBinding> {

    private RoomPagerAdapter roomPagerAdapter;
    /**
     * The last house list from the view model, handed to the house switcher. It starts empty and
     * stays non-null because a null reply is replaced with an empty list.
     */
    private List<HashMap<String, Object>> houseList = new ArrayList<>();
    /** The house whose rooms are shown, -1 before the first load. */
    private long shownHouseId = -1;

    /**
     * Kept as one object so onDestroy cancels the same callback that loadWeather passed to
     * startLocation.
     */
    private final BaiduLocUtils.LocationCallback locationCallback = new BaiduLocUtils.LocationCallback() {
        @Override
        public void locationSuccess(BDLocation location, String message) {
            // Location is stopped on the first result, success or failure, so it does not keep
            // running after one fix.
            BaiduLocUtils.getInstance().stopLocation();
            // The weather call takes a place as "longitude,latitude" as well as a town name.
            if (location != null && viewBinding != null) {
                viewBinding.tvLocation.setText("当前位置");
                viewModel.getAreaWeather(location.getLongitude() + "," + location.getLatitude());
            }
        }

        @Override
        public void locationFailed(int errorCode, String message) {
            BaiduLocUtils.getInstance().stopLocation();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts for the fragment rather than its view. This is why the room-switch
        // handler checks viewBinding, which is null until the first view is built.
        RxBus.get().unregister(this);
        // Drops the pending location callback so a late fix is not delivered to this fragment.
        BaiduLocUtils.getInstance().cancleSingleLocation(locationCallback);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Pads the fake title bar by the status bar height and uses light status bar icons.
        ImmersionBar.with(this)
                .titleBar(viewBinding.fakeTitleBar)
                .statusBarDarkFont(false)
                .init();

        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setAccentColor(getResources().getColor(R.color.white));
        viewBinding.smartRefreshLayout.setRefreshHeader(header);
        // A pull reloads all home data; the header is closed by showRooms on success or by the
        // failure observer.
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getHomeData());

        // One page per room; only the page shown is resumed.
        roomPagerAdapter = new RoomPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewBinding.viewPager.setAdapter(roomPagerAdapter);

        viewBinding.llTitle.setOnClickListener(v -> showHomeSelectDialog());
        viewBinding.ivMessageCenter.setOnClickListener(v -> startActivity(MessageCenterActivity.class));
        viewBinding.ivAdd.setOnClickListener(v -> startActivity(SelectDeviceCategoryActivity.class));
        viewBinding.flRoomSettings.setOnClickListener(v -> startActivity(RoomManagerActivity.class));
        viewBinding.ivRoomSettings.setOnClickListener(v -> startActivity(RoomManagerActivity.class));

        // Filled from the cache at once, before any reply arrives; showRooms sets it again.
        viewBinding.tvTitle.setText(UserCacheBean.HouseListBean.getInstance().getCurrentHouseName());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The first load of houses and rooms; showRooms then loads the weather.
        viewModel.getHomeData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The observers use the view's lifecycle, so a rebuilt view registers again without the
        // old view's observers still firing.
        viewModel.getHouseListLiveData().observe(getViewLifecycleOwner(), houses -> {
            houseList = houses == null ? new ArrayList<>() : houses;
        });
        viewModel.getRoomListLiveData().observe(getViewLifecycleOwner(), this::showRooms);
        viewModel.getHomeDataFailedLiveData().observe(getViewLifecycleOwner(), e -> {
            // Passing false marks the refresh as failed in the header; the pages keep what they
            // showed.
            viewBinding.smartRefreshLayout.finishRefresh(false);
        });
        viewModel.getAreaWeatherLiveData().observe(getViewLifecycleOwner(), this::showWeather);
        viewModel.getCreateHouseLiveData().observe(getViewLifecycleOwner(), houseName -> {
            dismissLoadingDialog();
            ToastUtils.showShort("创建成功");
            // The home tab reloads through its own subscription, as do other listeners.
            RxBus.get().post(new HouseCreatedEvent());
        });
        // A failed create only closes the loading dialog; the name dialog was already dismissed.
        viewModel.getCreateHouseFailedLiveData().observe(getViewLifecycleOwner(), e -> dismissLoadingDialog());
    }

    /** Rooms of the current house have arrived (its devices are cached by then). */
    private void showRooms(List<HashMap<String, Object>> roomList) {
        viewBinding.smartRefreshLayout.finishRefresh();
        UserCacheBean.HouseListBean houseListBean = UserCacheBean.HouseListBean.getInstance();
        // Computed before shownHouseId is overwritten. On the first load, -1 differs from the
        // cached id, so houseChanged is true and the pager jumps to page 0. Reloading the same
        // house leaves the user on the room they were viewing.
        boolean houseChanged = shownHouseId != houseListBean.getCurrentHouseId();
        shownHouseId = houseListBean.getCurrentHouseId();
        viewBinding.tvTitle.setText(houseListBean.getCurrentHouseName());

        roomPagerAdapter.setData(roomList);
        // A house with no rooms shows the add-device page instead.
        getView().findViewById(R.id.fcv_no_device).setVisibility(roomList == null || roomList.isEmpty() ? View.VISIBLE : View.GONE);
        // The tab strip builds its tabs when bound, so it is bound again after every change.
        viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
        // Pages made before keep their fragment and get the new room id, so they reload here;
        // new pages load when they are created.
        for (int i = 0; i < roomPagerAdapter.getCount(); i++) {
            DeviceListFragment fragment = roomPagerAdapter.getFragmentByPosition(i);
            if (fragment != null) {
                // Each existing page refetches its devices for the room it now holds.
                fragment.getRoomDeviceList();
            }
        }
        if (houseChanged) {
            viewBinding.viewPager.setCurrentItem(0, false);
        }
        // The weather follows each room load, so switching houses also updates the place shown.
        loadWeather();
    }

    /** The current house's city, else the phone's city when location is allowed. */
    private void loadWeather() {
        JSONObject currentHouse = UserCacheBean.HouseListBean.getInstance().getCurrentHouse();
        // getString gives null for a missing key, and TextUtils.isEmpty treats that like having no
        // house, so both cases fall through to the location branch.
        String cityName = currentHouse == null ? "" : currentHouse.getString("cityName");
        if (!TextUtils.isEmpty(cityName)) {
            showPlace(cityName);
        } else if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BaiduLocUtils.getInstance().startLocation(locationCallback, requireActivity().getApplication());
        } else {
            viewBinding.tvLocation.setText("未设置城市");
        }
    }

    private void showPlace(String place) {
        if (viewBinding == null) {
            return;
        }
        viewBinding.tvLocation.setText(place);
        // The city name is passed as it is; the coordinate path in locationCallback uses the same
        // call.
        viewModel.getAreaWeather(place);
    }

    private void showWeather(JSONObject weather) {
        // The reply may name the place, which a position given as coordinates does not.
        if (!TextUtils.isEmpty(weather.getString("location"))) {
            viewBinding.tvLocation.setText(weather.getString("location"));
        }
        String temp = weather.getString("temp");
        // A temp of 12 shows as 12°, and an empty or missing temp shows as --.
        viewBinding.tvTemp.setText(TextUtils.isEmpty(temp) ? "--" : temp + "°");
        viewBinding.tvTempDesc.setText(TextUtils.isEmpty(weather.getString("weather")) ? "" : weather.getString("weather"));
        String airQuality = weather.getString("airQuality");
        // An airQuality value X shows as 空气X; nothing is shown when the value is empty or missing.
        viewBinding.tvAirQualityDesc.setText(TextUtils.isEmpty(airQuality) ? "" : "空气" + airQuality);
        String icon = weather.getString("icon");
        // With no icon, the image loaded earlier stays in place.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into(viewBinding.ivTempIcon);
        }
    }

    private void showHomeSelectDialog() {
        // The dialog gets houseList from the last getHomeData and the current id from the cache.
        // Picking a house passes only its id to switchHouse.
        new HomeSelectDialog(requireContext(), houseList,
                UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(),
                new HomeSelectDialog.OnHomeSelectListener() {
                    @Override
                    public void onHouseSelected(long houseId) {
                        viewModel.switchHouse(houseId);
                    }

                    @Override
                    public void onCreateHouse() {
                        showCreateHouseDialog();
                    }
                }).show();
    }

    /** Same checks as HouseManagerActivity's 新建. */
    private void showCreateHouseDialog() {
        // Input is capped at 6 characters. An empty name, or one matching a house the user owns,
        // is refused with a toast and the dialog stays open.
        new RxDialogEditSureCancel(getActivity())
                .setTitle("请输入新家庭名称")
                .setMaxLength(6)
                .setSureListener((v, input, dialog) -> {
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showShort("未输入家庭名称");
                        return;
                    }
                    if (UserCacheBean.HouseListBean.getInstance().ifOwnerHouseNameExist(input)) {
                        ToastUtils.showShort("已存在相同家庭名称");
                        return;
                    }
                    // The dialog closes only after the name passes both checks; the result arrives
                    // in the create-house observers.
                    dialog.dismiss();
                    showLoadingDialog();
                    viewModel.createHouse(input);
                }).show();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onSwitchRoomEvent(SwitchRoomEvent event) {
        // A position at or past the room count is ignored rather than passed to the pager.
        if (viewBinding != null && event.roomPosition < roomPagerAdapter.getCount()) {
            viewBinding.viewPager.setCurrentItem(event.roomPosition);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseCreatedEvent(HouseCreatedEvent event) {
        // House-level changes reload everything through getHomeData.
        viewModel.getHomeData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseDeletedEvent(HouseDeletedEvent event) {
        // A deleted current house is replaced by the first one left.
        viewModel.getHomeData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseNameUpdateEvent(HouseNameUpdateEvent event) {
        viewModel.getHomeData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseLocationUpdateEvent(HouseLocationUpdateEvent event) {
        viewModel.getHomeData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onAgreeInviteEvent(AgreeInviteEvent event) {
        viewModel.getHomeData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomCreatedEvent(RoomCreatedEvent event) {
        // Room-level and bind changes keep the current house and reload only its room data.
        viewModel.getRoomData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomDeletedEvent(RoomDeletedEvent event) {
        viewModel.getRoomData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomNameUpdateEvent(RoomNameUpdateEvent event) {
        viewModel.getRoomData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onDeviceBindSuccessEvent(DeviceBindSuccessEvent event) {
        viewModel.getRoomData();
    }

    /**
     * The current house is kept per user, so a newly known user may have another one: reload when
     * it is not the house shown.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserProfileUpdateEvent(UserProfileUpdateEvent event) {
        // Compares against the house on screen rather than a cached value, so an update that
        // leaves the current house unchanged causes no reload.
        if (shownHouseId != UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()) {
            viewModel.getHomeData();
        }
    }
}
