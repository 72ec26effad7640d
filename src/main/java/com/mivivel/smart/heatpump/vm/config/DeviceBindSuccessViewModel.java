/*
 * Loads the rooms of the house that UserCacheBean marks as current, and asks the server to move a
 * device into a chosen room. The room load passes no failure handler, so an error gets only
 * BaseObserver's handling. The room update publishes the server's data string on success and the
 * Throwable on failure, each on its own LiveData.
 */
package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * After a bind: the rooms of the current house, and placing the device in one.
 */
public class DeviceBindSuccessViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    /**
     * The data string from a successful room update.
     */
    private final MutableLiveData<String> updateDeviceRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateDeviceRoomFailedLiveData = new MutableLiveData<>();

    public DeviceBindSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRoomList() {
        // The house id is read from the cache on each call, so if the current house changes
        // between calls, a different house's rooms load.
        request(HttpDataRepo.getRoomList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()),
                roomListLiveData::setValue, null);
    }

    public void updateDeviceRoom(long houseId, long roomId, String deviceId, String deviceName) {
        // houseId, roomId, deviceId and deviceName are passed to the repo unchanged.
        request(HttpDataRepo.updateDeviceRoomUrl(houseId, roomId, deviceId, deviceName),
                dataResponse -> updateDeviceRoomLiveData.setValue(dataResponse.getData()),
                updateDeviceRoomFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<String> getUpdateDeviceRoomLiveData() {
        return updateDeviceRoomLiveData;
    }

    public MutableLiveData<Throwable> getUpdateDeviceRoomFailedLiveData() {
        return updateDeviceRoomFailedLiveData;
    }
}
