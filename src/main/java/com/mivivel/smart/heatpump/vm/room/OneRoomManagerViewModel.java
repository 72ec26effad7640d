/*
 * Serves one room's screen: builds its fixed list of rows, loads that room's devices, and renames
 * or deletes the room. Each action reports through its own LiveData, with a separate Throwable
 * LiveData for rename and delete failures. Device loading fetches the whole current house's list
 * first and only then filters from the device cache, not from the reply.
 */
package com.mivivel.smart.heatpump.vm.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One room: its rows (the name first), rename, delete, and its devices.
 */
public class OneRoomManagerViewModel extends BaseViewModel {
    /**
     * One map per row, each with label and label_value keys; getSimpleLabels builds it with a
     * single row.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> simpleLabelsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<HashMap<String, Object>>> deviceListLiveData = new MutableLiveData<>();
    /**
     * The new name; the cached room holds it when it arrives.
     */
    private final MutableLiveData<String> updateRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateRoomFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteRoomFailedLiveData = new MutableLiveData<>();

    public OneRoomManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The rows; the screen fills in the name's value from the cached room.
     */
    public void getSimpleLabels() {
        List<HashMap<String, Object>> labels = new ArrayList<>();
        HashMap<String, Object> name = new HashMap<>();
        // Every row carries both keys, with the value left blank until it is filled elsewhere.
        name.put("label", "房间名称");
        name.put("label_value", "");
        labels.add(name);
        simpleLabelsLiveData.setValue(labels);
    }

    /**
     * The devices of the current house (fetched, then cached by HttpDataRepo) that are in this room.
     */
    public void getRoomDeviceList(long roomId) {
        // The fetched list itself is ignored: map runs only after the fetch has emitted, then
        // reads this room's devices from the cache, so roomId picks only from the current house.
        request(HttpDataRepo.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId())
                        .map(all -> UserCacheBean.DeviceListBean.getInstance().getDeviceList(roomId)),
                deviceListLiveData::setValue, null);
    }

    /**
     * houseId is sent to the server only; the cache update looks the room up by roomId alone.
     */
    public void updateRoomName(long houseId, long roomId, String newRoomName) {
        request(HttpDataRepo.updateRoomName(houseId, roomId, newRoomName), dataResponse -> {
            // The cache is updated before the LiveData is set, so an observer that reads the
            // cached room on the update sees the new name.
            UserCacheBean.RoomListBean.getInstance().updateRoomNameById(roomId, newRoomName);
            updateRoomLiveData.setValue(newRoomName);
        }, updateRoomFailedLiveData::setValue);
    }

    public void deleteRoom(long houseId, long roomId) {
        // Passes on the reply's data string; unlike rename, it leaves the room cache untouched.
        request(HttpDataRepo.deleteRoom(houseId, roomId),
                dataResponse -> deleteRoomLiveData.setValue(dataResponse.getData()),
                deleteRoomFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getSimpleLabelsLiveData() {
        return simpleLabelsLiveData;
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<String> getUpdateRoomLiveData() {
        return updateRoomLiveData;
    }

    public MutableLiveData<Throwable> getUpdateRoomFailedLiveData() {
        return updateRoomFailedLiveData;
    }

    public MutableLiveData<String> getDeleteRoomLiveData() {
        return deleteRoomLiveData;
    }

    public MutableLiveData<Throwable> getDeleteRoomFailedLiveData() {
        return deleteRoomFailedLiveData;
    }
}
