/*
 * Wraps four member operations on one house, each a single request through BaseViewModel.request.
 * The member list arrives as a data string and is turned into a list of maps before it reaches the
 * main thread. The other three operations publish the server's data string on success and the
 * Throwable on failure, each on its own LiveData. Every call takes the house id, so the class
 * keeps no house of its own.
 */
package com.mivivel.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * A house's members: list, invite, remove, and quitting the house.
 */
public class HouseMemberManagerViewModel extends BaseViewModel {
    /**
     * Set only on success; a failed member load leaves the previous value in place.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> houseMembersLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> shareHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> shareHouseFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> removeHouseMemberLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> removeHouseMemberFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> quitHouseMemberLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> quitHouseMemberFailedLiveData = new MutableLiveData<>();

    public HouseMemberManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHouseMembers(long houseId) {
        // fromJson2ListMap runs inside map on the io scheduler, so an exception it throws arrives
        // as a request failure, which here gets only BaseObserver's handling.
        request(HttpDataRepo.getHouseMembers(houseId).map(dataResponse -> JsonUtils.fromJson2ListMap(dataResponse.getData())),
                houseMembersLiveData::setValue, null);
    }

    public void shareHouse(long houseId, String houseName, String invitedAccount) {
        // The house name and invited account go to the repo exactly as given.
        request(HttpDataRepo.shareHouse(houseId, houseName, invitedAccount),
                dataResponse -> shareHouseLiveData.setValue(dataResponse.getData()),
                shareHouseFailedLiveData::setValue);
    }

    public void removeHouseMember(long userId, long houseId) {
        // The argument order is userId then houseId, unlike the other methods here, which take
        // houseId first; keep it when calling.
        request(HttpDataRepo.removeHouseMember(userId, houseId),
                dataResponse -> removeHouseMemberLiveData.setValue(dataResponse.getData()),
                removeHouseMemberFailedLiveData::setValue);
    }

    public void quitHouse(long houseId) {
        // Reports on the quitHouseMember pair of LiveData, which is separate from removal.
        request(HttpDataRepo.quitHouse(houseId),
                dataResponse -> quitHouseMemberLiveData.setValue(dataResponse.getData()),
                quitHouseMemberFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getHouseMembersLiveData() {
        return houseMembersLiveData;
    }

    public MutableLiveData<String> getShareHouseLiveData() {
        return shareHouseLiveData;
    }

    public MutableLiveData<Throwable> getShareHouseFailedLiveData() {
        return shareHouseFailedLiveData;
    }

    public MutableLiveData<String> getRemoveHouseMemberLiveData() {
        return removeHouseMemberLiveData;
    }

    public MutableLiveData<Throwable> getRemoveHouseMemberFailedLiveData() {
        return removeHouseMemberFailedLiveData;
    }

    public MutableLiveData<String> getQuitHouseMemberLiveData() {
        return quitHouseMemberLiveData;
    }

    public MutableLiveData<Throwable> getQuitHouseMemberFailedLiveData() {
        return quitHouseMemberFailedLiveData;
    }
}
