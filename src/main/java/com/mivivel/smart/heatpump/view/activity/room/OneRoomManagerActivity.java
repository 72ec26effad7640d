/*
 * Manages a single room identified by the roomId extra: renaming it, deleting it, and showing its
 * devices in a draggable three-column grid. loadDataAsync requests the label rows and the room's
 * devices. The label observer writes the cached room name into the first row, and clicking that
 * row opens a rename dialog. Rename and delete go to the view model with the current house id.
 * Their success observers dismiss the loading dialog and post RoomNameUpdateEvent or
 * RoomDeletedEvent on RxBus, and the delete path also finishes the activity. The sort control
 * toggles the device adapter between normal and sort mode.
 */
package com.mivivel.smart.heatpump.view.activity.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityOneRoomManagerBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.RoomDeletedEvent;
import com.mivivel.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.view.adapter.SortDeviceAdapter;
import com.mivivel.smart.heatpump.vm.room.OneRoomManagerViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

/**
 * 单个房间管理界面
 */
public class OneRoomManagerActivity extends BaseVMActivity<OneRoomManagerViewModel, ActivityOneRoomManagerBinding> implements OnItemDragListener {

    /**
     * Both adapters start empty and are filled by the label and device observers.
     */
    private SimpleLabelAdapter simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label, null);
    private SortDeviceAdapter sortDeviceAdapter = new SortDeviceAdapter(R.layout.item_sort_device, null);

    /**
     * Set in initData; it is -1 when the extra is missing, and that value is passed to the cache
     * lookups and requests as is.
     */
    private long roomId;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        rightTitleView.setText("删除");
    }

    @Override
    protected void initData() {
        super.initData();
        roomId = getIntent().getLongExtra("roomId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title comes from the cached room list, not from a server request.
        centerTitleView.setText(UserCacheBean.RoomListBean.getInstance().getRoomNameById(roomId));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
        simpleLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looked up on each click, so the dialog is seeded from the cache as it is at that
            // moment.
            HashMap<String, Object> room = UserCacheBean.RoomListBean.getInstance().getRoomById(roomId);
            switch (position) {
                case 0:
                    // Only row 0 has an action; it is the row whose value the label observer sets
                    // to the room name.
                    new RxDialogEditSureCancel(this)
                            .setMaxLength(6)
                            .filterSpecCharacter()
                            .setTitle("修改房间名称")
                            .setInput(MapUtils.getString("name", room))
                            .setSureListener((v, input, dialog) -> {
                                // Read from the room map fetched when the row was clicked.
                                String oldRoomName = MapUtils.getString("name", room);
                                if (TextUtils.isEmpty(input)) {
                                    ToastUtils.showShort("请输入房间名称");
                                    return;
                                }
                                // An unchanged name is rejected locally and sends no request;
                                // renaming a room called Bedroom to Bedroom only shows a toast.
                                if (oldRoomName.equals(input)) {
                                    ToastUtils.showShort("房间名称相同");
                                    return;
                                }
                                showLoadingDialog();
                                viewModel.updateRoomName(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), roomId, input);
                            })
                            .show();
                    break;
                default:
                    break;
            }
        });

        sortDeviceAdapter.getDraggableModule().setDragEnabled(true);
        // Drag events from the device grid are delivered to this activity's OnItemDragListener
        // methods.
        sortDeviceAdapter.getDraggableModule().setOnItemDragListener(this);

        // Three devices per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewBinding.deviceSortRecyclerView.setLayoutManager(gridLayoutManager);
        viewBinding.deviceSortRecyclerView.setAdapter(sortDeviceAdapter);

        viewBinding.tvSort.setOnClickListener(v -> {
            startSortDevice();
        });
        viewBinding.ivSort.setOnClickListener(v -> {
            startSortDevice();
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getSimpleLabels();
        viewModel.getRoomDeviceList(roomId);
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        // The dialog only warns that devices must be removed or moved first; nothing here checks
        // that, and a failed delete just dismisses the loading dialog.
        new RxDialogSureCancel(this).setTitle("确认删除该房间？")
                .setContent("请先删除该房间下所有设备或将设备转移到其他房间")
                .setSure("删除")
                .setSureListener((v, dialog) -> {
                    showLoadingDialog();
                    viewModel.deleteRoom(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), roomId);
                }).show();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeleteRoomLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            RxBus.get().post(new RoomDeletedEvent());
            // Finishes because the room is gone; RoomManagerActivity, which subscribes to
            // RoomDeletedEvent, reloads its list.
            finish();
        });
        viewModel.getDeleteRoomFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
        viewModel.getUpdateRoomLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            // The update result is used directly as the new title text.
            centerTitleView.setText(data);
            // Labels are re-requested so the observer refills row 0 from the room cache.
            viewModel.getSimpleLabels();
            RxBus.get().post(new RoomNameUpdateEvent());
        });
        viewModel.getUpdateRoomFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
        viewModel.getSimpleLabelsLiveData().observe(this, (labels) -> {
            HashMap<String, Object> room = UserCacheBean.RoomListBean.getInstance().getRoomById(roomId);
            // Requires at least one label row, because get(0) throws on an empty list; row 0's
            // label_value is overwritten with the cached room name.
            labels.get(0).put("label_value", MapUtils.getString("name", room));
            simpleLabelAdapter.setNewInstance(labels);
        });

        viewModel.getDeviceListLiveData().observe(this, (deviceList)->{
            sortDeviceAdapter.setNewInstance(deviceList);
        });
    }

    /**
     * The three drag callbacks are required by OnItemDragListener and do nothing here.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    private void startSortDevice(){
        // After the flip, getSortMode returns the new state. Entering sort mode shows 完成 and hides
        // ivSort, and INVISIBLE keeps its space. Leaving sort mode shows 排序 and the icon again.
        sortDeviceAdapter.setSortMode(!sortDeviceAdapter.getSortMode());
        viewBinding.tvSort.setText(sortDeviceAdapter.getSortMode()?"完成":"排序");
        viewBinding.ivSort.setVisibility(sortDeviceAdapter.getSortMode()?View.INVISIBLE:View.VISIBLE);
    }
}
