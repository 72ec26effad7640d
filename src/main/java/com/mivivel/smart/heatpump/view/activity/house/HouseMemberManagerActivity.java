/*
 * Shows and manages the members of one house, picked by the houseId intent extra and looked up in
 * the cached house list. The cached "isOwner" value splits the screen into two roles. An owner can
 * invite an account, toggle edit mode and remove members, and the member list is fetched. Anyone
 * else sees a quit button, a no-permission label and no list. Each action shows a loading dialog,
 * calls the view model, and is closed by the matching success or failure observer. A successful
 * quit removes the house from the cache and posts HouseDeletedEvent. It then either starts
 * MainActivity or returns RESULT_OK, and finishes.
 */
package com.mivivel.smart.heatpump.view.activity.house;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityHouseMemberManagerBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.HouseDeletedEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.adapter.HouseMemberAdapter;
import com.mivivel.smart.heatpump.vm.house.HouseMemberManagerViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

public class HouseMemberManagerActivity extends BaseVMActivity<HouseMemberManagerViewModel, ActivityHouseMemberManagerBinding> {
    /**
     * The value is -1 when the extra is missing. initView and loadDataAsync use it to look up the
     * cached house.
     */
    long houseId;

    HouseMemberAdapter houseMemberAdapter = new HouseMemberAdapter(R.layout.item_house_member, null);

    @Override
    protected void initData() {
        super.initData();
        houseId = getIntent().getLongExtra("houseId", -1);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("家庭成员");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvHouseName.setText(UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId));
        HashMap<String, Object> houseMap = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        // The role is read once and captured by the button listener below, so it is not checked
        // again while the screen is open.
        int isOwner = MapUtils.getInt("isOwner", houseMap);
        // Any value other than 1, including a missing entry, is treated as a joined member: the
        // button becomes quit and sorting is hidden.
        if (isOwner != 1) {
            viewBinding.btnInviteMember.setText("退出家庭");
            viewBinding.tvHomeType.setText("我加入的");
            viewBinding.tvSort.setVisibility(View.INVISIBLE);
            viewBinding.tvNoAuth.setVisibility(View.VISIBLE);
        }
        viewBinding.btnInviteMember.setOnClickListener(btn -> {
            if (1 == isOwner) {
                // An account is limited to 11 characters, and empty input is rejected with a toast
                // before any request.
                new RxDialogEditSureCancel(this)
                        .setMaxLength(11)
                        .setTitle("请输入邀请账号")
                        .setSureListener((v, input, dialog) -> {
                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.showShort("请输入邀请用户账号");
                                return;
                            }
                            showLoadingDialog();
                            // The house name is read from the cache at confirm time and sent along
                            // with the id and the typed account.
                            viewModel.shareHouse(houseId, UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId), input);
                        }).show();
            } else {
                new RxDialogSureCancel(this)
                        .setTitle("提示")
                        .setContent("是否退出该家庭")
                        .setSureListener(new RxDialogSureCancel.OnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                showLoadingDialog();
                                viewModel.quitHouse(houseId);
                            }
                        })
                        .show();
            }
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(houseMemberAdapter);
        houseMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the fl_delete child view is handled, and clicks on other child views are
            // ignored.
            switch (view.getId()) {
                case R.id.fl_delete:
                    new RxDialogSureCancel(this)
                            .setTitle("提示")
                            .setContent("确认是否将该成员从家庭中移除？")
                            .setSureListener(new RxDialogSureCancel.OnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                    showLoadingDialog();
                                    // The member id comes from the "id" key of the item at the
                                    // clicked position. On success the observer re-fetches the
                                    // member list.
                                    viewModel.removeHouseMember(MapUtils.getLong("id", houseMemberAdapter.getItem(position)), houseId);
                                }
                            })
                            .show();
                    break;
            }
        });
        viewBinding.tvSort.setOnClickListener(v -> {
            // The label is chosen from the state before the toggle. For example, with edit mode
            // off the label becomes "完成" and edit mode turns on, and the next tap shows "编辑" and
            // turns it off.
            viewBinding.tvSort.setText(houseMemberAdapter.isEditMode() ? "编辑" : "完成");
            houseMemberAdapter.setEditMode(!houseMemberAdapter.isEditMode());
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        HashMap<String, Object> houseMap = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        // Members are fetched only for owners, so for a joined house the adapter keeps its empty
        // data.
        if (MapUtils.getInt("isOwner", houseMap) == 1) {
            viewModel.getHouseMembers(houseId);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getShareHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            ToastUtils.showShort("邀请成功");
        });
        viewModel.getShareHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
        viewModel.getHouseMembersLiveData().observe(this, members -> houseMemberAdapter.setNewInstance(members));
        viewModel.getRemoveHouseMemberLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // After a removal the whole member list is fetched again instead of the row being
            // dropped locally.
            viewModel.getHouseMembers(houseId);
        });
        viewModel.getRemoveHouseMemberFailedLiveData().observe(this, e -> dismissLoadingDialog());
        viewModel.getQuitHouseMemberLiveData().observe(this, data -> {
            dismissLoadingDialog();
            // The current house id is read after the quit house is removed from the cache. It is
            // then compared with the quit house.
            UserCacheBean.HouseListBean.getInstance().removeHouseById(houseId);
            long currentHouseId = UserCacheBean.HouseListBean.getInstance().getCurrentHouseId();
            // HouseManagerActivity subscribes to this event and reloads its list.
            RxBus.get().post(new HouseDeletedEvent(houseId));
            if (currentHouseId == houseId) {
                // If the quit house is the current one, MainActivity is started. Otherwise
                // RESULT_OK lets OneHouseManagerActivity, which started this screen for a result,
                // close itself as well.
                startActivity(MainActivity.class);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        });
        viewModel.getQuitHouseMemberFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }
}
