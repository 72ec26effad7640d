/*
 * Has no fields or requests of its own; the constructor only passes the Application to
 * BaseViewModel.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class DeviceSettingViewModel extends BaseViewModel {
    public DeviceSettingViewModel(@NonNull Application application) {
        super(application);
    }
}
