/*
 * Has no state or requests; it gets only BaseViewModel's request helpers and disposal on clear.
 */
package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class InputHomeWifiViewModel extends BaseViewModel {
    public InputHomeWifiViewModel(@NonNull Application application) {
        super(application);
    }
}
