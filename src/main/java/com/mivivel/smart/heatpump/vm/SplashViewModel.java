/*
 * Sends the stored refresh token to the server and turns the outcome into one boolean LiveData:
 * true on a reply, false on failure.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * Logs in again at start with the stored refresh token.
 */
public class SplashViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> autoLoginLiveData = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void autoLogin(String refreshToken) {
        // The reply's content is not read here; only success or failure reaches the observer.
        request(HttpDataRepo.autoLogin(refreshToken),
                dataResponse -> autoLoginLiveData.setValue(true),
                e -> autoLoginLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getAutoLoginLiveData() {
        return autoLoginLiveData;
    }
}
