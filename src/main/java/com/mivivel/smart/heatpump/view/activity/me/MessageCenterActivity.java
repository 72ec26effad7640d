/*
 * Shows a paged message list with pull-to-refresh and load-more, and lets the user accept a family
 * invitation from a message. Each refresh gesture sets currentPage and asks the view model for
 * that page. The list observers then either replace or append the adapter data, and they roll
 * currentPage back when a load-more page is empty or fails. A child click reads shareId from the
 * item's extAttr JSON, confirms in a dialog and calls agreeInvite. A successful answer posts
 * AgreeInviteEvent on RxBus. loadDataAsync fetches the first page.
 */
package com.mivivel.smart.heatpump.view.activity.me;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMessageCenterBinding;
import com.mivivel.smart.heatpump.model.event.AgreeInviteEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.MessageCenterAdapter;
import com.mivivel.smart.heatpump.vm.MessageCenterViewModel;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 消息中心界面
 */
public class MessageCenterActivity extends BaseVMActivity<MessageCenterViewModel, ActivityMessageCenterBinding> {

    /**
     * Starts with a null list; the observers fill it through setNewInstance and addData.
     */
    private MessageCenterAdapter messageCenterAdapter = new MessageCenterAdapter(R.layout.item_message, null);

    /**
     * One-based page index shared by the refresh listeners, loadDataAsync and the list observer,
     * which compares it with 1 to tell a refresh from a load-more.
     */
    private int currentPage = 1;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("消息中心");
        rightTitleView.setText("清空");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewBinding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1, so the observer replaces the list instead of
            // appending to it.
            currentPage = 1;
            viewModel.getMessageList(currentPage);
        });
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; the observers step it back if that page comes back
            // empty or fails, so 3 becomes 2 again.
            currentPage++;
            viewModel.getMessageList(currentPage);
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(messageCenterAdapter);

        messageCenterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int shareId = 0;
            try {
                // A missing extAttr, invalid JSON or an absent shareId key (null unboxed to int)
                // throws, and the empty catch leaves shareId at 0.
                String extAttr = MapUtils.getString("extAttr", messageCenterAdapter.getItem(position));
                shareId = JSONObject.parseObject(extAttr).getInteger("shareId");
            } catch (Exception e) {
            }
            // 0 stands for no usable invitation, covering both a failed parse and a stored 0.
            if (shareId == 0) {
                ToastUtils.showShort("该邀请不存在");
                return;
            }
            // Copied into an effectively final variable because the dialog lambda cannot capture
            // shareId, which is reassigned above.
            int finalShareId = shareId;
            new RxDialogSureCancel(this).setTitle("提示")
                    .setContent("确认是否加入该家庭")
                    .setSureListener((v, dialog) -> {
                        showLoadingDialog();
                        // The loading dialog stays up until one of the two agreeInvite observers
                        // dismisses it.
                        viewModel.agreeInvite(1, finalShareId);
                    }).show();
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getMessageListLiveData().observe(this, (messages) -> {
            // Page 1 means a refresh, so the list is replaced and items from earlier pages are
            // dropped.
            if (1 == currentPage) {
                viewBinding.smartRefreshLayout.finishRefresh();
                messageCenterAdapter.setNewInstance(messages);
            } else {
                if (null != messages && messages.size() > 0) {
                    messageCenterAdapter.addData(messages);
                    viewBinding.smartRefreshLayout.finishLoadMore();
                } else {
                    // 没有更多数据，页码回退
                    viewBinding.smartRefreshLayout.finishLoadMore();
                    currentPage--;
                }
            }
        });
        // The failure carries the page number that failed. A failed refresh leaves currentPage at
        // 1, while a failed load-more undoes the increment.
        viewModel.getMessageListFailedLiveData().observe(this, (pageNumber) -> {
            if (1 == pageNumber) {
                viewBinding.smartRefreshLayout.finishRefresh();
            } else {
                currentPage--;
                viewBinding.smartRefreshLayout.finishLoadMore();
            }
        });
        viewModel.getAgreeInviteFailedLiveData().observe(this, (e) -> {
            dismissLoadingDialog();
        });
        viewModel.getAgreeInviteLiveData().observe(this, (data) -> {
            dismissLoadingDialog();
            // Posts the event for any RxBus subscriber; this screen does not reload its own list
            // here.
            RxBus.get().post(new AgreeInviteEvent());
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getMessageList(currentPage);
    }
}
