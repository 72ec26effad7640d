/*
 * Requests the device models of one category and publishes the repo's list of maps as it arrives.
 */
package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The device models of one category.
 */
public class SelectDeviceModelViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> deviceModelListLiveData = new MutableLiveData<>();

    public SelectDeviceModelViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceModelList(int categoryId) {
        // Each call sends a new request, and replies set the LiveData on the main thread in the
        // order they arrive; errors set nothing here.
        request(HttpDataRepo.getDeviceModelList(categoryId), deviceModelListLiveData::setValue, null);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getDeviceModelListLiveData() {
        return deviceModelListLiveData;
    }
}
