/*
 * Adds nothing to BaseViewModel; it only passes the application to the base constructor.
 */
package com.mivivel.smart.heatpump.vm.device;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class MyDeviceDetailViewModel extends BaseViewModel {
    public MyDeviceDetailViewModel(@NonNull Application application) {
        super(application);
    }
}
