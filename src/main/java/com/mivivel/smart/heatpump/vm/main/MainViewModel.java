/*
 * Asks the server for the user profile from the main screen and keeps no state of its own.
 */
package com.mivivel.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Refreshes the cached profile; HttpDataRepo posts UserProfileUpdateEvent when it arrives.
     */
    public void getUserProfile() {
        // The success callback is empty and the failure callback is null, so the reply is not read
        // here.
        request(HttpDataRepo.getUserProfile(), dataResponse -> {
        }, null);
    }
}
