/*
 * Shows the "Me" page: it sets up the status bar and a pull-to-refresh header, wires each entry to
 * its screen, and draws the nickname and avatar from the cached user profile. The fragment is on
 * RxBus from onCreate to onDestroy so that profile, avatar and developer-mode events can update
 * the views. An avatar event asks the view model for the profile, and the profile LiveData then
 * redraws through the same handler the profile event uses. Inviting a member opens a dialog only
 * for the current house's owner, and the share LiveData closes the loading dialog it opened.
 */
package com.mivivel.smart.heatpump.view.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.FragmentMePageBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.SPConstant;
import com.mivivel.smart.heatpump.model.event.DeveloperModeEvent;
import com.mivivel.smart.heatpump.model.event.UserAvatarUpdateEvent;
import com.mivivel.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.mivivel.smart.heatpump.view.activity.house.HouseManagerActivity;
import com.mivivel.smart.heatpump.view.activity.me.AboutUsActivity;
import com.mivivel.smart.heatpump.view.activity.me.MeInfoActivity;
import com.mivivel.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.mivivel.smart.heatpump.view.activity.room.RoomManagerActivity;
import com.mivivel.smart.heatpump.view.activity.me.MineActivity;
import com.mivivel.smart.heatpump.view.activity.settings.DebugSettingActivity;
import com.mivivel.smart.heatpump.view.activity.settings.FeedbackActivity;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.main.MePageViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class MePageFragment extends BaseVMFragment<MePageViewModel, FragmentMePageBinding> {

    /**
     * Looked up by id in initView rather than taken from viewBinding, and kept so
     * onDeveloperModeEvent can change its visibility later; it is null until initView runs.
     */
    private View developerOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy lets the @Subscribe methods receive
        // events for the fragment's whole lifetime, not only while its view is shown.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to the destroyed fragment.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        //状态栏
        ImmersionBar.with(this)
                .titleBar(viewBinding.vStubBar)
                .statusBarDarkFont(false)
                .init();

        // A white accent matches the light status bar font chosen above
        // (statusBarDarkFont(false)).
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setAccentColor(getResources().getColor(R.color.white));
        viewBinding.smartRefreshLayout.setRefreshHeader(header);

        // Refreshing reloads nothing; it only closes the header on the main looper after 1500 ms.
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBinding.smartRefreshLayout.finishRefresh();
                }
            }, 1500);
        });

        viewBinding.flAppSettings.setOnClickListener(v -> {
            startActivity(MineActivity.class);
        });

        // The developer options entry shows once developer mode is on (see onDeveloperModeEvent).
        developerOptions = rootView.findViewById(R.id.tv_developer_options);
        developerOptions.setOnClickListener(v -> startActivity(DebugSettingActivity.class));
        // The first visibility comes from the stored flag, which reads as false when the key is
        // absent, so the entry starts hidden; later changes come only from DeveloperModeEvent.
        developerOptions.setVisibility(SPStaticUtils.getBoolean(SPConstant.DEVELOPER_MODE) ? View.VISIBLE : View.GONE);

        viewBinding.ivAvatar.setOnClickListener(v -> {
            startActivity(MeInfoActivity.class);
        });

        // The same reads are repeated in onUserProfileUpdateEvent, which redraws these views when
        // the profile changes.
        viewBinding.tvNickname.setText(UserCacheBean.UserInfoBean.getInstance()
                .getUserProfileJSON()
                .getString("nickname"));

        // The logo is shown while the avatar URL loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo);

        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(UserCacheBean.UserInfoBean.getInstance()
                        .getUserProfileJSON()
                        .getString("avatar"))
                .into(viewBinding.ivAvatar);

        viewBinding.vHouseManager.setOnClickListener(v -> {
            startActivity(HouseManagerActivity.class);
        });

        viewBinding.vInviteMember.setOnClickListener(v -> {
            JSONObject houseJSON = UserCacheBean.HouseListBean.getInstance().getCurrentHouse();
            // This starts as 1, so it stays 1 if the read throws. With no current house, the null
            // dereference is caught and the null check below refuses the invite. If the house has
            // no isOwner value, unboxing null throws, so the house is treated as owned.
            int isOwner = 1;
            try{
                isOwner = houseJSON.getInteger("isOwner");

            }catch (Exception e){

            }

            if(houseJSON != null && 1 == isOwner) {
                long houseId = houseJSON.getLong("houseId");

                // The account input is capped at 11 characters. An empty input only shows a toast.
                // Otherwise a loading dialog is shown and shareHouse is called with the house id,
                // its cached name and the account. The share observers in initObserver close that
                // dialog.
                new RxDialogEditSureCancel(getActivity())
                        .setMaxLength(11)
                        .setTitle("请输入邀请账号")
                        .setSureListener((view, input, dialog) -> {

                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.showShort("请输入邀请用户账号");
                                return;
                            }
                            showLoadingDialog();
                            viewModel.shareHouse(houseId, UserCacheBean.HouseListBean.getInstance().getHouseNameById(houseId), input);
                        })
                        .show();

            }else{
                ToastUtils.showShort("该用户无操作权限");
            }

        });

        viewBinding.vRoomManager.setOnClickListener(v -> {

            startActivity(RoomManagerActivity.class);

        });

        viewBinding.vMessageCenter.setOnClickListener(v -> {
            startActivity(MessageCenterActivity.class);
        });

        viewBinding.vFeedback.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });

        viewBinding.vAboutUs.setOnClickListener(v -> {
            startActivity(AboutUsActivity.class);
        });

    }


    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // Passes null because onUserProfileUpdateEvent ignores its argument and only re-reads the
        // cached profile.
        viewModel.getUserProfileLiveData().observe(this, data -> {
            onUserProfileUpdateEvent(null);
        });

        // Success and failure both dismiss the loading dialog shown by the invite dialog, so it
        // never stays open; only success shows a message.
        viewModel.getShareHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            ToastUtils.showShort("邀请成功");

        });

        viewModel.getShareHouseFailedLiveData().observe(this, e -> {
            dismissLoadingDialog();
        });

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserProfileUpdateEvent(UserProfileUpdateEvent event) {
        viewBinding.tvNickname.setText(UserCacheBean.UserInfoBean.getInstance()
                .getUserProfileJSON()
                .getString("nickname"));

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo);

        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(UserCacheBean.UserInfoBean.getInstance()
                        .getUserProfileJSON()
                        .getString("avatar"))
                .into(viewBinding.ivAvatar);
    }

    /**
     * Fetches the profile again instead of drawing now; the profile LiveData observer then redraws
     * the nickname and avatar.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserAvatarUpdateEvent(UserAvatarUpdateEvent event) {
        //拉取用户信息
        viewModel.getUserProfile();
    }

    /**
     * Posted by AboutUsActivity when developer mode is turned on.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onDeveloperModeEvent(DeveloperModeEvent event) {
        // Reads the event's own flag, so this also hides the entry when developer mode is switched
        // off.
        developerOptions.setVisibility(event.enable ? View.VISIBLE : View.GONE);
    }
}
