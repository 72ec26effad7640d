package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * Shared by the bind screen and its fragment: the device to bind (an empty productKey means a
 * sub-device through the first gateway).
 */
public class DeviceBindViewModel extends BaseViewModel {
    public String productKey;
    public String deviceName;

    public DeviceBindViewModel(@NonNull Application application) {
        super(application);
    }
}
