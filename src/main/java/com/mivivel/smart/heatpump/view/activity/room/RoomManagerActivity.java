/*
 * Lists the rooms of the current house and lets the user create a room, or open
 * OneRoomManagerActivity for a room by passing its id. The activity stays registered on RxBus from
 * onCreate to onDestroy, so deletions and renames made in the single-room screen reload the list
 * here. Creating a room checks the name against empty input and the cached room list, then calls
 * the view model. Success reloads the list and posts RoomCreatedEvent. Each list result replaces
 * the adapter data.
 */
package com.mivivel.smart.heatpump.view.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityRoomManagerBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.RoomCreatedEvent;
import com.mivivel.smart.heatpump.model.event.RoomDeletedEvent;
import com.mivivel.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.RoomListAdapter;
import com.mivivel.smart.heatpump.vm.room.RoomManagerViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * 房间管理界面
 */
public class RoomManagerActivity extends BaseVMActivity<RoomManagerViewModel, ActivityRoomManagerBinding> {

    /**
     * Starts with a null list; the room-list observer replaces it on every result.
     */
    private RoomListAdapter roomListAdapter = new RoomListAdapter(R.layout.item_room_manager, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the @Subscribe methods keep receiving events
        // while OneRoomManagerActivity is open on top of this screen.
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
        centerTitleView.setText("房间管理");
        rightTitleView.setText("新建");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(roomListAdapter);
        roomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, OneRoomManagerActivity.class);
            // Passes the room id as a long extra, which OneRoomManagerActivity reads back with a
            // default of -1.
            intent.putExtra("roomId", MapUtils.getLong("id", roomListAdapter.getItem(position)));
            startActivity(intent);
        });
        rightTitleView.setOnClickListener(v -> {
            // The name is limited to 6 characters and special characters are filtered, matching
            // the rename dialog in OneRoomManagerActivity.
            new RxDialogEditSureCancel(this)
                    .setTitle("请输入新房间名称")
                    .setMaxLength(6)
                    .filterSpecCharacter()
                    .setSureListener((sureView, input, dialog) -> {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showShort("请输入房间名称");
                            return;
                        }

                        // The duplicate check runs against the cached room list, so it is only as
                        // current as that cache.
                        if (UserCacheBean.RoomListBean.getInstance().ifRoomNameExist(input)) {
                            ToastUtils.showShort("已存在相同房间名称");
                            return;
                        }

                        showLoadingDialog();
                        viewModel.createRoom(input);
                    }).show();
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The first load passes false, as do rename events; create and delete results pass true.
        // The meaning of the flag lies in the view model.
        viewModel.getRoomList(false);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getRoomListLiveData().observe(this, (roomList) -> {
            roomListAdapter.setNewInstance(roomList);
        });

        viewModel.getCreateRoomLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            // Reloads with true so the new room appears, then tells other subscribers through
            // RoomCreatedEvent.
            viewModel.getRoomList(true);
            RxBus.get().post(new RoomCreatedEvent());
        });
        viewModel.getCreateRoomFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
        viewModel.getDeleteRoomLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            viewModel.getRoomList(true);
            RxBus.get().post(new RoomDeletedEvent());
        });
        viewModel.getDeleteRoomFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
        viewModel.getUpdateRoomNameLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            viewModel.getRoomList(true);
            RxBus.get().post(new RoomNameUpdateEvent());
        });
        viewModel.getUpdateRoomNameFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
    }

    /**
     * Runs on the main thread for any RoomDeletedEvent on the bus, including the one
     * OneRoomManagerActivity posts before finishing.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomDeletedEvent(RoomDeletedEvent event) {
        viewModel.getRoomList(true);
    }

    /**
     * Rename events reload with false, unlike deletions, which pass true.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomNameUpdateEvent(RoomNameUpdateEvent event) {
        viewModel.getRoomList(false);
    }
}
