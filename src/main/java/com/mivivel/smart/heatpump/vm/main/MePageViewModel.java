/*
 * Backs the Me page by fetching the user profile and sharing a house with another account.
 * Successful replies are handed on as the reply's data string, and a sharing failure is passed on
 * as the Throwable itself through its own LiveData.
 */
package com.mivivel.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class MePageViewModel extends BaseViewModel {
    /**
     * The profile JSON (data of the reply); the cache is already updated when it arrives.
     */
    private final MutableLiveData<String> userProfileLiveData = new MutableLiveData<>();
    /**
     * Holds the data string of a successful share reply, unparsed.
     */
    private final MutableLiveData<String> shareHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> shareHouseFailedLiveData = new MutableLiveData<>();

    public MePageViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserProfile() {
        // No failure callback is given, so userProfileLiveData is only ever set on success.
        request(HttpDataRepo.getUserProfile(), dataResponse -> userProfileLiveData.setValue(dataResponse.getData()), null);
    }

    public void shareHouse(long houseId, String houseName, String invitedAccount) {
        request(HttpDataRepo.shareHouse(houseId, houseName, invitedAccount),
                dataResponse -> shareHouseLiveData.setValue(dataResponse.getData()),
                shareHouseFailedLiveData::setValue);
    }

    public MutableLiveData<String> getUserProfileLiveData() {
        return userProfileLiveData;
    }

    public MutableLiveData<String> getShareHouseLiveData() {
        return shareHouseLiveData;
    }

    public MutableLiveData<Throwable> getShareHouseFailedLiveData() {
        return shareHouseFailedLiveData;
    }
}
