/*
 * Requests the device category list on each call and publishes the grouped items from HttpDataRepo
 * unchanged.
 */
package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.DeviceCategoryGroupedItem;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.List;

/**
 * The device categories, grouped under their top-level category.
 */
public class SelectDeviceCategoryViewModel extends BaseViewModel {
    private final MutableLiveData<List<DeviceCategoryGroupedItem>> deviceCategoryLiveData = new MutableLiveData<>();

    public SelectDeviceCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceCategoryData() {
        // No failure consumer is passed, so an error gets only BaseObserver's handling and the
        // LiveData keeps its previous value.
        request(HttpDataRepo.getDeviceCategoryList(), deviceCategoryLiveData::setValue, null);
    }

    public MutableLiveData<List<DeviceCategoryGroupedItem>> getDeviceCategoryLiveData() {
        return deviceCategoryLiveData;
    }
}
