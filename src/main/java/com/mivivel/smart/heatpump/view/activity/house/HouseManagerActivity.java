/*
 * Lists the user's houses, opens a per-house management screen when a row is tapped, and creates
 * new houses from a name dialog. loadDataAsync asks the view model for the list, and the
 * house-list observer pushes each result into the adapter. Creating a house validates the typed
 * name, shows a loading dialog and calls createHouse. On success the activity posts
 * HouseCreatedEvent and reloads the list. While the activity is registered on RxBus, each delete,
 * rename or location event also triggers a reload.
 */
package com.mivivel.smart.heatpump.view.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityHouseManagerBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.HouseCreatedEvent;
import com.mivivel.smart.heatpump.model.event.HouseDeletedEvent;
import com.mivivel.smart.heatpump.model.event.HouseLocationUpdateEvent;
import com.mivivel.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.HouseManagerAdapter;
import com.mivivel.smart.heatpump.vm.house.HouseManagerViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

public class HouseManagerActivity extends BaseVMActivity<HouseManagerViewModel, ActivityHouseManagerBinding> {
    /**
     * The adapter starts with no data and is filled by the house-list observer in initObserver.
     */
    HouseManagerAdapter houseManagerAdapter = new HouseManagerAdapter(R.layout.item_house_manager, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below receive events only while this instance is registered. The
        // unregister in onDestroy stops delivery to a destroyed activity.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("家庭管理");
        rightTitleView.setText("新建");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(houseManagerAdapter);
        houseManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, OneHouseManagerActivity.class);
            // The id comes from the "houseId" key of the tapped item's map.
            // OneHouseManagerActivity reads it with -1 as its default when the extra is absent.
            intent.putExtra("houseId", MapUtils.getLong("houseId", houseManagerAdapter.getItem(position)));
            startActivity(intent);
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // This call passes false, while the success path after creating a house passes true. What
        // the flag changes is decided inside the view model.
        viewModel.getHouseList(false);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getHouseListLiveData().observe(this, houseList -> houseManagerAdapter.setNewInstance(houseList));
        viewModel.getCreateHouseLiveData().observe(this, data -> {
            // The loading dialog shown in the sure listener is dismissed on both the success and
            // the failure observer, so it cannot stay up after a create.
            dismissLoadingDialog();
            RxBus.get().post(new HouseCreatedEvent());
            viewModel.getHouseList(true);
        });
        viewModel.getCreateHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        // Names are capped at 6 characters. Input is checked in order: empty first, then
        // duplicate, before any request is made.
        new RxDialogEditSureCancel(this)
                .setTitle("请输入新家庭名称")
                .setMaxLength(6)
                .setSureListener((v, input, dialog) -> {
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showShort("未输入家庭名称");
                        return;
                    }
                    // The duplicate check runs only against cached house names owned by the user,
                    // so a name matching a joined house passes.
                    if (UserCacheBean.HouseListBean.getInstance().ifOwnerHouseNameExist(input)) {
                        ToastUtils.showShort("已存在相同家庭名称");
                        return;
                    }
                    showLoadingDialog();
                    viewModel.createHouse(input);
                }).show();
    }

    /**
     * All three event handlers below do the same thing: they re-fetch the list with false so the
     * rows reflect the change.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseDeletedEvent(HouseDeletedEvent event) {
        viewModel.getHouseList(false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseNameUpdateEvent(HouseNameUpdateEvent event) {
        viewModel.getHouseList(false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseLocationUpdateEvent(HouseLocationUpdateEvent event) {
        viewModel.getHouseList(false);
    }
}
