/*
 * Fetches the device list for the house that UserCacheBean marks as current and publishes the
 * repo's list of maps unchanged.
 */
package com.mivivel.smart.heatpump.vm.device;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The devices of the current house.
 */
public class MyDevicesViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> deviceListLiveData = new MutableLiveData<>();

    public MyDevicesViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceList() {
        // The current house id is read on each call, so calling again after a house switch loads
        // that house. Errors set nothing here beyond BaseObserver's handling.
        request(HttpDataRepo.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId()),
                deviceListLiveData::setValue, null);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceListLiveData() {
        return deviceListLiveData;
    }
}
