/*
 * Has no fields or requests of its own; it only passes the Application to BaseViewModel.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class GuideViewModel extends BaseViewModel {
    public GuideViewModel(@NonNull Application application) {
        super(application);
    }
}
