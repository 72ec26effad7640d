/*
 * Turns the cached user profile into label/value rows, sends partial profile changes to the
 * server, and uploads a new avatar picture. Each operation reports through its own LiveData:
 * success and failure, plus start and progress for the upload. The rows come from UserCacheBean's
 * cached JSON rather than the server, so getPersonInfoItems shows whatever the cache held at the
 * time of the call. The profile update goes through BaseViewModel.request and uses setValue. The
 * upload reports through RxUpload's callback and uses postValue, which may be called from any
 * thread.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.upload.RxUpload;
import com.mivivel.smart.retrofit.upload.UploadCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile screen: its rows (nickname, sex, birthday, phone, in that order), profile changes
 * and the avatar upload.
 */
public class PersonInfoViewModel extends BaseViewModel {
    /**
     * Largest avatar sent, in KB; bigger pictures are compressed first.
     */
    private static final int AVATAR_MAX_KB = 500;

    /**
     * One map per row, with keys label and label_value; only the phone row also carries
     * no_more_operation = true.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> personInfoItemListLiveData = new MutableLiveData<>();
    /**
     * The fields that were changed, as sent.
     */
    private final MutableLiveData<Map<String, Object>> updateUserProfileLiveData = new MutableLiveData<>();
    /**
     * The error from a failed profile update, passed on after BaseObserver's own handling.
     */
    private final MutableLiveData<Throwable> updateUserProfileFailedLiveData = new MutableLiveData<>();
    /**
     * Posted true when the upload is subscribed.
     */
    private final MutableLiveData<Boolean> uploadAvatarStartLiveData = new MutableLiveData<>();
    /**
     * The float RxUpload reports for each progress call; the isStart flag passed with it is
     * ignored.
     */
    private final MutableLiveData<Float> uploadAvatarProgressLiveData = new MutableLiveData<>();
    /**
     * The new avatar's URL.
     */
    private final MutableLiveData<String> uploadAvatarCompleteLiveData = new MutableLiveData<>();
    /**
     * The Throwable RxUpload hands to onError.
     */
    private final MutableLiveData<Throwable> uploadAvatarFailedLiveData = new MutableLiveData<>();

    public PersonInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the rows from the cached profile.
     */
    public void getPersonInfoItems() {
        JSONObject profile = UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON();
        // A missing cached profile becomes an empty JSONObject, so all four rows are still built,
        // each with an empty value.
        if (profile == null) {
            profile = new JSONObject();
        }
        String sex = profile.getString("sex");
        List<HashMap<String, Object>> items = new ArrayList<>();
        items.add(item("昵称", profile.getString("nickname")));
        // Sex is compared as a string: "1" and "0" pick the two fixed labels, and anything else, a
        // missing value included, shows as "".
        items.add(item("性别", "1".equals(sex) ? "男" : "0".equals(sex) ? "女" : ""));
        items.add(item("生日", profile.getString("birthday")));
        // The phone row is the only one given the no_more_operation flag.
        HashMap<String, Object> phone = item("手机号", profile.getString("mobile"));
        phone.put("no_more_operation", true);
        items.add(phone);
        // setValue must run on the main thread, so this method must be called from it.
        personInfoItemListLiveData.setValue(items);
    }

    private static HashMap<String, Object> item(String label, String value) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("label", label);
        // A null value becomes "", so label_value is never null in a row map.
        item.put("label_value", value == null ? "" : value);
        return item;
    }

    public void updateUserProfile(Map<String, Object> partUserProfileMap) {
        // On success the map that was sent is published, not the server's reply, so observers get
        // exactly the fields that were requested.
        request(HttpDataRepo.updateUserProfile(partUserProfileMap),
                dataResponse -> updateUserProfileLiveData.setValue(partUserProfileMap),
                updateUserProfileFailedLiveData::setValue);
    }

    public void uploadUserAvatar(String path) {
        // The picture at path is sent with AVATAR_MAX_KB as the size limit; the remaining
        // arguments are fixed values passed straight to RxUpload.
        RxUpload.getInstance().uploadImage(null, HttpPathConstant.uploadUserAvatarUrl, "fileType", "image",
                "file", new File(path), AVATAR_MAX_KB, new UploadCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable to the shared CompositeDisposable lets onCleared
                        // stop an upload that is still running.
                        compositeDisposable.add(d);
                        uploadAvatarStartLiveData.postValue(true);
                    }

                    @Override
                    public void onNext(DataResponse dataResponse) {
                        // The reply's data string is reduced to a URL by avatarUrl before it is
                        // posted.
                        uploadAvatarCompleteLiveData.postValue(avatarUrl(dataResponse.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadAvatarFailedLiveData.postValue(e);
                    }

                    // Completion posts nothing; the complete LiveData is fed only from onNext.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void progress(float progress, boolean isStart) {
                        uploadAvatarProgressLiveData.postValue(progress);
                    }
                });
    }

    /**
     * The reply's data is {avatar} (or {url}), or the URL itself.
     */
    private static String avatarUrl(String data) {
        try {
            // Example: {"avatar":"a.png"} gives a.png, and {"avatar":"","url":"b.png"} gives
            // b.png. A JSON object with neither key gives null.
            JSONObject dataJSON = JSONObject.parseObject(data);
            String url = dataJSON.getString("avatar");
            return TextUtils.isEmpty(url) ? dataJSON.getString("url") : url;
        } catch (Exception e) {
            // A data string that is not a JSON object makes the parse throw, so the raw string is
            // returned as the URL.
            return data;
        }
    }

    public MutableLiveData<List<HashMap<String, Object>>> getPersonInfoItemListLiveData() {
        return personInfoItemListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getUpdateUserProfileLiveData() {
        return updateUserProfileLiveData;
    }

    public MutableLiveData<Throwable> getUpdateUserProfileFailedLiveData() {
        return updateUserProfileFailedLiveData;
    }

    public MutableLiveData<Boolean> getUploadAvatarStartLiveData() {
        return uploadAvatarStartLiveData;
    }

    public MutableLiveData<Float> getUploadAvatarProgressLiveData() {
        return uploadAvatarProgressLiveData;
    }

    public MutableLiveData<String> getUploadAvatarCompleteLiveData() {
        return uploadAvatarCompleteLiveData;
    }

    public MutableLiveData<Throwable> getUploadAvatarFailedLiveData() {
        return uploadAvatarFailedLiveData;
    }
}
