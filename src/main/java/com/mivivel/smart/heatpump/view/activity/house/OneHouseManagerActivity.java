/*
 * Manages a single house given by the houseId intent extra. The screen has a label list, a
 * three-column room grid with a sort mode, and a delete action that only owners see. Label rows
 * act by position: 0 renames (owner only), 1 opens members, 2 opens the city picker. Name and city
 * changes both go through updateHouse with a map holding only the changed fields. Its success
 * observer refreshes the title and reloads the labels. onActivityResult turns a picked city into
 * an update, and closes this screen when the member screen reports a quit. Deleting removes the
 * house from the cache, posts HouseDeletedEvent and finishes.
 */
package com.mivivel.smart.heatpump.view.activity.house;

import android.content.Intent;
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
import com.mivivel.smart.heatpump.databinding.ActivityOneHouseManagerBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.HouseDeletedEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.common.CitySelectActivity;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.view.adapter.SortRoomAdapter;
import com.mivivel.smart.heatpump.vm.house.OneHouseManagerViewModel;
import com.hwangjr.rxbus.RxBus;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.HashMap;

public class OneHouseManagerActivity extends BaseVMActivity<OneHouseManagerViewModel, ActivityOneHouseManagerBinding> implements OnItemDragListener {
    /**
     * HouseMemberManagerActivity returns RESULT_OK under this code after the user quits the house.
     * onActivityResult then finishes this screen too.
     */
    private static final int QUIT_HOUSE_REQUEST_CODE = 100;

    /**
     * The value is -1 when the extra is missing. It is used for every cache lookup and view model
     * call here.
     */
    private long houseId;
    private SimpleLabelAdapter simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label, null);
    private SortRoomAdapter sortRoomAdapter = new SortRoomAdapter(R.layout.item_sort_room, null);

    @Override
    protected void setActionBar() {
        super.setActionBar();
        rightTitleView.setText("删除");
    }

    @Override
    protected void initData() {
        super.initData();
        houseId = getIntent().getLongExtra("houseId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        HashMap<String, Object> houseMap = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        // The role is read once and captured by the label click listener, so rename permission is
        // not rechecked on later clicks.
        int isOwner = MapUtils.getInt("isOwner", houseMap);
        if (isOwner != 1) {
            // INVISIBLE hides the delete action from non-owners but keeps its space in the bar.
            rightTitleView.setVisibility(View.INVISIBLE);
        }
        centerTitleView.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
        simpleLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The house map is read again on each click rather than reusing the map from initView.
            // The rename dialog uses it for its prefilled text and for the unchanged-name check.
            HashMap<String, Object> house = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
            // Rows are matched by position alone, so this mapping relies on the order of labels
            // the view model emits. Positions beyond 2 do nothing.
            if (position == 0) {
                if (1 != isOwner) return;
                new RxDialogEditSureCancel(this)
                        .setMaxLength(6)
                        .filterSpecCharacter()
                        .setTitle("修改家庭名称")
                        .setInput(MapUtils.getString("houseName", house))
                        .setSureListener((v, input, dialog) -> {
                            String oldHouseName = MapUtils.getString("houseName", house);
                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.showShort("请输入家庭名称");
                                return;
                            }
                            // A name equal to the old one is rejected before any loading dialog or
                            // request.
                            if (oldHouseName.equals(input)) {
                                ToastUtils.showShort("家庭名称相同");
                                return;
                            }
                            showLoadingDialog();
                            HashMap<String, Object> partHouseMap = new HashMap<>();
                            // Only the "name" key is sent, so the update carries just the changed
                            // field.
                            partHouseMap.put("name", input);
                            viewModel.updateHouse(houseId, partHouseMap);
                        }).show();
            } else if (1 == position) {
                Intent intent = new Intent(this, HouseMemberManagerActivity.class);
                intent.putExtra("houseId", houseId);
                startActivityForResult(intent, QUIT_HOUSE_REQUEST_CODE);
            } else if (2 == position) {
                Intent intent = new Intent(this, CitySelectActivity.class);
                // The literal 50 is the request code that onActivityResult checks for the city
                // result.
                startActivityForResult(intent, 50);
            }
        });
        // Dragging is enabled with this activity as listener, but the three drag callbacks below
        // are empty, so the new order is not saved here.
        sortRoomAdapter.getDraggableModule().setDragEnabled(true);
        sortRoomAdapter.getDraggableModule().setOnItemDragListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewBinding.roomSortRecyclerView.setLayoutManager(gridLayoutManager);
        viewBinding.roomSortRecyclerView.setAdapter(sortRoomAdapter);
        // The text and the icon both toggle the same sort mode.
        viewBinding.tvSort.setOnClickListener(v -> startSortRoom());
        viewBinding.ivSort.setOnClickListener(v -> startSortRoom());
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getSimpleLabels(houseId);
        viewModel.getRoomList();
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        new RxDialogSureCancel(this)
                .setTitle("确认删除该家庭？")
                .setContent("该家庭下所有的设备也将被删除")
                .setSure("删除")
                .setSureListener((v, dialog) -> {
                    showLoadingDialog();
                    viewModel.deleteHouse(houseId);
                }).show();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeleteHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // The house is removed from the cache before the event is posted, so subscribers that
            // read the cache no longer see it.
            UserCacheBean.HouseListBean.getInstance().removeHouseById(houseId);
            RxBus.get().post(new HouseDeletedEvent(houseId));
            finish();
        });
        viewModel.getDeleteHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
        // The lambda parameter shadows the houseId field. The title and labels use the id emitted
        // by the update LiveData.
        viewModel.getUpdateHouseLiveData().observe(this, houseId -> {
            dismissLoadingDialog();
            centerTitleView.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
            viewModel.getSimpleLabels(houseId);
        });
        viewModel.getUpdateHouseFailedLiveData().observe(this, v -> dismissLoadingDialog());
        viewModel.getSimpleLabelsLiveData().observe(this, labels -> simpleLabelAdapter.setNewInstance(labels));
        viewModel.getRoomListLiveData().observe(this, roomList -> sortRoomAdapter.setNewInstance(roomList));
    }

    private void startSortRoom() {
        // The mode flips first, then both widgets read the new value: while sorting the text reads
        // "完成" and the icon is hidden.
        sortRoomAdapter.setSortMode(!sortRoomAdapter.getSortMode());
        viewBinding.tvSort.setText(sortRoomAdapter.getSortMode() ? "完成" : "排序");
        viewBinding.ivSort.setVisibility(sortRoomAdapter.getSortMode() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                // Without result data or a city bean, no update is sent and no loading dialog is
                // shown.
                if (data == null) {
                    return;
                }
                CityInfoBean cityInfoBean = data.getExtras().getParcelable("cityinfo");
                if (cityInfoBean == null) {
                    return;
                }
                showLoadingDialog();
                HashMap<String, Object> partHouseMap = new HashMap<>();
                // The city id and name go as "cityCode" and "cityName". The update success
                // observer then reloads the labels.
                partHouseMap.put("cityCode", cityInfoBean.getId());
                partHouseMap.put("cityName", cityInfoBean.getName());
                viewModel.updateHouse(houseId, partHouseMap);
            }
        } else if (requestCode == QUIT_HOUSE_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
