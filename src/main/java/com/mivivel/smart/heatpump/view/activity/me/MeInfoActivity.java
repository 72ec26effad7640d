/*
 * Edits the signed-in user's profile. The avatar is loaded with Glide from the cached profile
 * JSON, and the profile rows come from the view model into a SimpleLabelAdapter. Tapping row 0, 1
 * or 2 opens a nickname editor, a sex popup or a birthday picker. Each one sends a single-key map
 * to updateUserProfile behind a loading dialog. On success, the map is merged into UserCacheBean,
 * the rows are reloaded and UserProfileUpdateEvent is posted. Tapping the top background offers
 * camera or gallery through TakePictureUtils. onActivityResult passes the image path to
 * uploadUserAvatar, whose start, progress, complete and failed LiveData drive a SweetAlertDialog
 * and redraw the avatar.
 */
package com.mivivel.smart.heatpump.view.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivivel.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.mivivel.smart.base.view.widget.popup.ListBottomPopupView;
import com.mivivel.smart.base.view.widget.sweetalertdialog.SweetAlertDialog;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityMeInfoBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentConstant;
import com.mivivel.smart.heatpump.model.event.UserAvatarUpdateEvent;
import com.mivivel.smart.heatpump.model.event.UserProfileUpdateEvent;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.utils.TakePictureUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.vm.PersonInfoViewModel;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describer：个人资料页面
 */
public class MeInfoActivity extends BaseVMActivity<PersonInfoViewModel, ActivityMeInfoBinding> {
    /**
     * Null until the first upload starts. It is replaced with a new dialog at each start, and the
     * progress and result observers check it for null.
     */
    private SweetAlertDialog uploadAvatarDialog;

    /**
     * Starts with no data and is filled by the person-info observer in initObserver.
     */
    private SimpleLabelAdapter simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label, null);
    /**
     * Option rows for the popups. Each row is a map whose "text" key holds the label that
     * ListBottomPopupView shows.
     */
    List<HashMap<String, Object>> sexList = new ArrayList();

    List<HashMap<String, Object>> picList = new ArrayList();


    @Override
    protected void initData() {
        super.initData();
        HashMap maleItem = new HashMap();
        maleItem.put("text", "男");
        sexList.add(maleItem);
        HashMap femaleItem = new HashMap();
        femaleItem.put("text", "女");
        sexList.add(femaleItem);

        // The order matters: handleUpdateAvatar treats position 0 as the camera and position 1 as
        // the gallery.
        HashMap takePhotoItem = new HashMap();
        takePhotoItem.put("text", "拍照");
        picList.add(takePhotoItem);
        HashMap albumItem = new HashMap();
        albumItem.put("text", "相册");
        picList.add(albumItem);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        centerTitleView.setText("个人资料");
    }


    @Override
    protected void initView() {
        super.initView();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo);

        // The avatar URL is read from the cached profile once, when the view is set up. The logo
        // is shown as a placeholder while it loads. Later changes reach the image only through the
        // upload-complete observer.
        Glide.with(this).applyDefaultRequestOptions(options)
                .load(UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("avatar"))
                .into(viewBinding.ivAvatar);

        /* 点击模糊头像，更换头像 */
        viewBinding.vTopBg.setOnClickListener(view -> {
            handleUpdateAvatar();
        });

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
        simpleLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Positions match the order of rows produced by getPersonInfoItems. Taps on any
                // row past index 2 do nothing.
                if (position == 0) {
                    /* 修改昵称 */
                    handleUpdateNickname();
                } else if (1 == position) {
                    /* 修改性别 */
                    handleUpdateSex();
                } else if (2 == position) {
                    /* 修改生日 */
                    handleUpdateBirthday();
                }
            }
        });
    }

    /**
     * 异步加载数据，更新UI
     */
    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();

        /* 加载个人信息列表 */
        viewModel.getPersonInfoItems();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getPersonInfoItemListLiveData().observe(this, itemList->{
            // Replaces the adapter's whole data set with the new list.
            simpleLabelAdapter.setNewInstance(itemList);
        });

        // The returned partial map is merged into the cached profile before the rows are reloaded
        // and the event is posted, so the cache already holds the new value when both happen.
        viewModel.getUpdateUserProfileLiveData().observe(this, partUserProfileMap->{
            dismissLoadingDialog();

            UserCacheBean.UserInfoBean.getInstance().updateUserProfile(partUserProfileMap);

            /* 修改成功，刷新【列表数据项】 */
            viewModel.getPersonInfoItems();

            /* 修改成功，通知其它页面刷新 */
            RxBus.get().post(new UserProfileUpdateEvent());
        });

        // On failure, only the loading dialog is closed. The cache and rows stay as they were.
        viewModel.getUpdateUserProfileFailedLiveData().observe(this, exception->{
            dismissLoadingDialog();
        });


        viewModel.getUploadAvatarStartLiveData().observe(this, result->{
            // A new cancelable progress dialog is created at each upload start.
            uploadAvatarDialog = new SweetAlertDialog(MeInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("上传中...");
            uploadAvatarDialog.show();
            uploadAvatarDialog.setCancelable(true);
        });

        viewModel.getUploadAvatarProgressLiveData().observe(this, result->{
            if(uploadAvatarDialog != null){
                uploadAvatarDialog.getProgressHelper().setProgress(result);
            }
        });

        // The completed value is used directly as the Glide source for the new avatar,
        // centre-cropped over the logo placeholder.
        viewModel.getUploadAvatarCompleteLiveData().observe(this, s -> {
            if(uploadAvatarDialog != null){
                uploadAvatarDialog.setTitleText("上传成功!")
                        .setConfirmText("确认")
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            }

            /* 重新渲染 ivAvatar */
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.logo).transform(new CenterCrop());
            Glide.with(this).load(s).apply(requestOptions).into(viewBinding.ivAvatar);

            /* 修改成功，通知其它页面刷新 */
            RxBus.get().post(new UserAvatarUpdateEvent());
        });

        viewModel.getUploadAvatarFailedLiveData().observe(this, exception -> {
            if(uploadAvatarDialog != null){
                uploadAvatarDialog.setTitleText("上传失败!")
                        .setConfirmText("确认")
                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    /**
     * 修改昵称
     */
    private void handleUpdateNickname(){
        // The current nickname both pre-fills the editor and is used to reject an unchanged entry.
        String oldNickname = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("nickname");

        RxDialogEditSureCancel editDialog = new RxDialogEditSureCancel(this);
        // Input is limited to 10 characters with special characters filtered out. An empty or
        // unchanged entry shows a toast and sends no request.
        editDialog.setTitle("请输入用户昵称").setMaxLength(10)
                .filterSpecCharacter().setInput(oldNickname)
                .setSureListener((view, input, dialog) -> {
                    if(TextUtils.isEmpty(input)){
                        ToastUtils.showShort("请输入用户昵称");
                        return;
                    }
                    if(input.equals(oldNickname)){
                        ToastUtils.showShort("用户昵称与原昵称相同");
                        return;
                    }

                    /* 请求后台服务更新 */
                    Map<String, Object> partUserProfileMap = new HashMap<>();
                    partUserProfileMap.put("nickname", input);

                    showLoadingDialog();
                    viewModel.updateUserProfile(partUserProfileMap);
                }).show();
    }

    /**
     * 修改头像
     */
    private void handleUpdateAvatar(){
        XPopup.Builder builder = new XPopup.Builder(this);
        ListBottomPopupView popupView = (ListBottomPopupView)builder.asCustom(new ListBottomPopupView(this, picList)).show();
        //设置监听回调
        popupView.setOnItemSelectedListener((item, pos) -> {
            if (pos == 0) {
                TakePictureUtils.takePhoto(MeInfoActivity.this);

            } else if(1 == pos){
                TakePictureUtils.selectPhotoFromGallery(MeInfoActivity.this);
            }
        });
    }


    /**
     * 修改性别
     */
    private void handleUpdateSex(){
        XPopup.Builder builder = new XPopup.Builder(this);
        ListBottomPopupView popupView = (ListBottomPopupView)builder.asCustom(new ListBottomPopupView(this, sexList)).show();
        //设置监听回调
        popupView.setOnItemSelectedListener((item, pos) -> {
            // Only the label "男" maps to "1", and any other label, including a missing one, maps
            // to "0". Choosing the second row, "女", therefore sends "0".
            String sex = MapUtils.getString("text", item);
            if("男".equals(sex)){
                sex = "1";
            } else {
                sex = "0";
            }

            /* 请求后台服务更新 */
            Map<String, Object> partUserProfileMap = new HashMap<>();
            partUserProfileMap.put("sex", sex);

            showLoadingDialog();
            viewModel.updateUserProfile(partUserProfileMap);
        });
    }

    /**
     * 修改生日
     */
    private void handleUpdateBirthday(){
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            String birthday = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("birthday");

            // The chosen date is sent as a four-digit year, a two-digit month and a two-digit day,
            // joined by hyphens.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateBirth = formatter.format(date);

            /* 请求后台服务更新 */
            Map<String, Object> partUserProfileMap = new HashMap<>();
            partUserProfileMap.put("birthday", dateBirth);

            showLoadingDialog();
            viewModel.updateUserProfile(partUserProfileMap);
        }).setTitleText("请选择你的生日").setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(true).build();
        pvTime.show();
    }

    /**
     * 接收相册选择或照相返回的图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult : requestCode = "+requestCode+", resultCode = "+resultCode);

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentConstant.REQUEST_CHOOSE_PHOTO) {
                //选择图片
                List<String> picturePathList = data.getStringArrayListExtra("picPathList");
                if (null != picturePathList && picturePathList.size() > 0) {
                    String imagePath = picturePathList.get(0);
                    viewModel.uploadUserAvatar(imagePath);
                }
            } else if (requestCode == IntentConstant.REQUEST_PICK_BY_CAMERA){
                //照相
                if(!TextUtils.isEmpty(TakePictureUtils.photoPath)){
                    viewModel.uploadUserAvatar(TakePictureUtils.photoPath);
                }
            }
        }


    }
}
