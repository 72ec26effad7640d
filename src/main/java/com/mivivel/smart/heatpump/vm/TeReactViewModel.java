/*
 * Has no state or requests of its own; it only hands the application to BaseViewModel's
 * constructor.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class TeReactViewModel extends BaseViewModel {
    public TeReactViewModel(@NonNull Application application) {
        super(application);
    }
}
