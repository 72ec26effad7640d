package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * The screen only observes the bind random; nothing on it asks for one.
 */
public class ConnectDeviceApViewModel extends BaseViewModel {
    private final MutableLiveData<String> getBindRandomLiveData = new MutableLiveData<>();

    public ConnectDeviceApViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getGetBindRandomLiveData() {
        return getBindRandomLiveData;
    }
}
