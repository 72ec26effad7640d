/*
 * Builds the summary rows for one house from UserCacheBean's cached house list, loads that house's
 * rooms, and sends rename, city and delete requests. getSimpleLabels stores the house id that
 * getRoomList uses later, so it must run first; until then houseId is 0. A successful update is
 * copied into the cache under the cache's key names and announced on RxBus before the LiveData
 * fires.
 */
package com.mivivel.smart.heatpump.vm.house;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hwangjr.rxbus.RxBus;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.HouseLocationUpdateEvent;
import com.mivivel.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One house: its rows (name, members, city, in that order), rename/city change, delete, and its
 * rooms.
 */
public class OneHouseManagerViewModel extends BaseViewModel {
    /**
     * One map per row, with keys label and label_value; the name row also gets no_more_operation
     * when the user is not the owner.
     */
    private final MutableLiveData<List<HashMap<String, Object>>> simpleLabelsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<HashMap<String, Object>>> roomListLiveData = new MutableLiveData<>();
    /**
     * The id of the house that was changed; the cache holds the change when it arrives.
     */
    private final MutableLiveData<Long> updateHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> updateHouseFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> deleteHouseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteHouseFailedLiveData = new MutableLiveData<>();
    /**
     * The house the screen shows, set by getSimpleLabels.
     */
    private long houseId;

    public OneHouseManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the rows from the cached house.
     */
    public void getSimpleLabels(long houseId) {
        // Stored before the rows are built, so later getRoomList calls use this house.
        this.houseId = houseId;
        HashMap<String, Object> house = UserCacheBean.HouseListBean.getInstance().getHouseById(houseId);
        List<HashMap<String, Object>> labels = new ArrayList<>();
        HashMap<String, Object> name = label("家庭名称", MapUtils.getString("houseName", house));
        // Any isOwner value other than 1 marks the name row.
        if (MapUtils.getInt("isOwner", house) != 1) {
            // only the owner may rename
            name.put("no_more_operation", true);
        }
        labels.add(name);
        Object memberCount = house.get("memberCount");
        // Example: a memberCount of 3 shows as 3 followed by the fixed unit suffix, and a missing
        // count shows as "".
        labels.add(label("家庭成员", memberCount == null ? "" : memberCount + "人"));
        labels.add(label("家庭位置", MapUtils.getString("cityName", house)));
        simpleLabelsLiveData.setValue(labels);
    }

    private static HashMap<String, Object> label(String label, String value) {
        // Same row shape as the profile rows: a null value is stored as "".
        HashMap<String, Object> item = new HashMap<>();
        item.put("label", label);
        item.put("label_value", value == null ? "" : value);
        return item;
    }

    /**
     * The rooms of the house given to getSimpleLabels.
     */
    public void getRoomList() {
        // Uses the id stored by getSimpleLabels; if that has not run, the request goes out with
        // houseId 0.
        request(HttpDataRepo.getRoomList(houseId),
                roomListLiveData::setValue, null);
    }

    /**
     * @param partHouseMap the changed fields: name, or cityCode and cityName
     */
    public void updateHouse(long houseId, HashMap<String, Object> partHouseMap) {
        // The cache and the event are touched only on success; a failure leaves the cache as it
        // was and sets the failed LiveData.
        request(HttpDataRepo.updateHouse(houseId, partHouseMap), dataResponse -> {
            // the cached house calls its name houseName
            HashMap<String, Object> cacheMap = new HashMap<>(partHouseMap);
            if (cacheMap.containsKey("name")) {
                cacheMap.put("houseName", cacheMap.remove("name"));
            }
            UserCacheBean.HouseListBean.getInstance().updateHouse(houseId, cacheMap);
            // the house list and the home tab reload on these
            RxBus.get().post(cacheMap.containsKey("houseName") ? new HouseNameUpdateEvent() : new HouseLocationUpdateEvent());
            // Set last, after the cache write and the event, so an observer that reads the cache
            // sees the change.
            updateHouseLiveData.setValue(houseId);
        }, updateHouseFailedLiveData::setValue);
    }

    public void deleteHouse(long houseId) {
        // Delete publishes the server's data string; the cache is not changed here.
        request(HttpDataRepo.deleteHouse(houseId),
                dataResponse -> deleteHouseLiveData.setValue(dataResponse.getData()),
                deleteHouseFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getSimpleLabelsLiveData() {
        return simpleLabelsLiveData;
    }

    public MutableLiveData<List<HashMap<String, Object>>> getRoomListLiveData() {
        return roomListLiveData;
    }

    public MutableLiveData<Long> getUpdateHouseLiveData() {
        return updateHouseLiveData;
    }

    public MutableLiveData<Throwable> getUpdateHouseFailedLiveData() {
        return updateHouseFailedLiveData;
    }

    public MutableLiveData<String> getDeleteHouseLiveData() {
        return deleteHouseLiveData;
    }

    public MutableLiveData<Throwable> getDeleteHouseFailedLiveData() {
        return deleteHouseFailedLiveData;
    }
}
