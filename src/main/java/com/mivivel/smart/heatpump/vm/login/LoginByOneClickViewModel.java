/*
 * Holds the one-click login screen's state; it only passes the Application to BaseViewModel and
 * adds no data or requests.
 */
package com.mivivel.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class LoginByOneClickViewModel extends BaseViewModel {
    public LoginByOneClickViewModel(@NonNull Application application) {
        super(application);
    }
}
