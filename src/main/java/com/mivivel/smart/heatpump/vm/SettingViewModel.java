/*
 * Sends the logout request and reduces the outcome to one boolean: true when a reply arrives, and
 * false for a failure that BaseObserver passes on.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class SettingViewModel extends BaseViewModel {
    /**
     * Whether the server took the logout; the screen clears the account either way.
     */
    private final MutableLiveData<Boolean> logoutResultLiveData = new MutableLiveData<>();

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void logout() {
        // Either outcome sets the same LiveData, so the observer can go on in both cases.
        request(HttpDataRepo.logout(),
                dataResponse -> logoutResultLiveData.setValue(true),
                e -> logoutResultLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getLogoutResultLiveData() {
        return logoutResultLiveData;
    }
}
