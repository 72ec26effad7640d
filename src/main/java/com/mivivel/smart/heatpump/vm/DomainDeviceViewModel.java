/*
 * Holds no state and sends no requests; it only hands the Application to BaseViewModel's
 * constructor.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class DomainDeviceViewModel extends BaseViewModel {
    public DomainDeviceViewModel(@NonNull Application application) {
        super(application);
    }
}
