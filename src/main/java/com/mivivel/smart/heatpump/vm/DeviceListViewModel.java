package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * One room's devices on the home tab: the list, switching a device on or off, and the plugin
 * versions fetched before a device's panel opens.
 */
public class DeviceListViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> deviceListLiveData = new MutableLiveData<>();
    /**
     * {deviceId, onOff} of the device that was switched, onOff as "0"/"1".
     */
    private final MutableLiveData<HashMap<String, String>> controlDevicePowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> controlDevicePowerFailedLiveData = new MutableLiveData<>();
    /**
     * {psId, deviceId} of the device whose panel is to open, on success and on failure alike.
     */
    private final MutableLiveData<HashMap<String, Object>> getPluginLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, Object>> getPluginLatestVersionFailedLiveData = new MutableLiveData<>();

    public DeviceListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The devices of the current house (fetched, then cached by HttpDataRepo) that are in this room.
     */
    public void getRoomDeviceList(long roomId) {
        request(HttpDataRepo.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId())
                        .map(all -> UserCacheBean.DeviceListBean.getInstance().getDeviceList(roomId)),
                deviceListLiveData::setValue, null);
    }

    public void controlDevicePower(String deviceId, int onOff) {
        request(HttpDataRepo.controlDevicePower(deviceId, onOff), dataResponse -> {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("deviceId", deviceId);
            dataMap.put("onOff", String.valueOf(onOff));
            controlDevicePowerLiveData.setValue(dataMap);
        }, controlDevicePowerFailedLiveData::setValue);
    }

    public void getPluginLatestVersion(int psId, String deviceId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("psId", psId);
        paramMap.put("deviceId", deviceId);
        request(HttpDataRepo.getPluginLatestVersion(),
                dataResponse -> getPluginLatestVersionLiveData.setValue(paramMap),
                e -> getPluginLatestVersionFailedLiveData.setValue(paramMap));
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<HashMap<String, String>> getControlDevicePowerLiveData() {
        return controlDevicePowerLiveData;
    }

    public MutableLiveData<Throwable> getControlDevicePowerFailedLiveData() {
        return controlDevicePowerFailedLiveData;
    }

    public MutableLiveData<HashMap<String, Object>> getGetPluginLatestVersionLiveData() {
        return getPluginLatestVersionLiveData;
    }

    public MutableLiveData<HashMap<String, Object>> getGetPluginLatestVersionFailedLiveData() {
        return getPluginLatestVersionFailedLiveData;
    }
}
