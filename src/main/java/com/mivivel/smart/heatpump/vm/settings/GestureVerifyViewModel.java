/*
 * Supports the gesture-lock check screen with three independent requests: load the user profile,
 * check a phone number's password with the server, and log out. Each result goes to its own
 * LiveData; the password check also has a failure LiveData carrying the Throwable, while logout
 * folds any failure into false.
 */
package com.mivivel.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * The gesture lock's fallbacks: the login password, or logging out.
 */
public class GestureVerifyViewModel extends BaseViewModel {
    /**
     * The profile JSON (data of the reply).
     */
    private final MutableLiveData<String> getUserProfileLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> verifyUserPasswordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> verifyUserPasswordFailedLiveData = new MutableLiveData<>();
    /**
     * Whether the server took the logout; the screen clears the account either way.
     */
    private final MutableLiveData<Boolean> logoutResultLiveData = new MutableLiveData<>();

    public GestureVerifyViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserProfile() {
        // Only success sets the profile LiveData; no failure callback is given.
        request(HttpDataRepo.getUserProfile(), dataResponse -> getUserProfileLiveData.setValue(dataResponse.getData()), null);
    }

    public void verifyUserPassword(String phone, String password) {
        // Success posts the reply's data string; a failed check arrives as a Throwable on
        // verifyUserPasswordFailedLiveData, never on this one.
        request(HttpDataRepo.verifyUserPassword(phone, password),
                dataResponse -> verifyUserPasswordLiveData.setValue(dataResponse.getData()),
                verifyUserPasswordFailedLiveData::setValue);
    }

    public void logout() {
        // Failure posts false rather than the error, so observers cannot tell a server rejection
        // from a network fault.
        request(HttpDataRepo.logout(),
                dataResponse -> logoutResultLiveData.setValue(true),
                e -> logoutResultLiveData.setValue(false));
    }

    public MutableLiveData<String> getGetUserProfileLiveData() {
        return getUserProfileLiveData;
    }

    public MutableLiveData<String> getVerifyUserPasswordLiveData() {
        return verifyUserPasswordLiveData;
    }

    public MutableLiveData<Throwable> getVerifyUserPasswordFailedLiveData() {
        return verifyUserPasswordFailedLiveData;
    }

    public MutableLiveData<Boolean> getLogoutResultLiveData() {
        return logoutResultLiveData;
    }
}
