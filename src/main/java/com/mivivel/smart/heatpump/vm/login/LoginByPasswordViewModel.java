/*
 * Logs in with a phone number and password and reports the outcome to the screen as a single true
 * or false value through one LiveData.
 */
package com.mivivel.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class LoginByPasswordViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loginResultLiveData = new MutableLiveData<>();

    public LoginByPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Success posts true and any failure posts false, so observers learn only whether login
     * worked, not why.
     */
    public void loginByPwd(String phone, String pwd) {
        request(HttpDataRepo.loginByPwd(phone, pwd),
                dataResponse -> loginResultLiveData.setValue(true),
                e -> loginResultLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return loginResultLiveData;
    }
}
