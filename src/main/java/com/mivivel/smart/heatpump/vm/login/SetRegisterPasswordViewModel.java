/*
 * Sends a phone number, SMS code and new password to the server, either to create an account or to
 * reset a password, and separately logs in by password. Each of the three requests has its own
 * boolean LiveData, true on success and false on failure. Nothing here chains them: logging in
 * after registering is a separate loginByPwd call.
 */
package com.mivivel.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * Sets the password of a new account (then logs in with it) or resets a forgotten one.
 */
public class SetRegisterPasswordViewModel extends BaseViewModel {
    /**
     * Set only by registerBySms; resetPwdBySms reports through its own field, so an observer of
     * this one never sees a reset.
     */
    private final MutableLiveData<Boolean> registerResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetPwdResultLiveData = new MutableLiveData<>();

    public SetRegisterPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void registerBySms(String phone, String verifyCode, String password) {
        request(HttpDataRepo.registerBySms(phone, verifyCode, password),
                dataResponse -> registerResultLiveData.setValue(true),
                e -> registerResultLiveData.setValue(false));
    }

    public void resetPwdBySms(String phone, String verifyCode, String password) {
        request(HttpDataRepo.resetPwdBySms(phone, verifyCode, password),
                dataResponse -> resetPwdResultLiveData.setValue(true),
                e -> resetPwdResultLiveData.setValue(false));
    }

    /**
     * Same request as LoginByPasswordViewModel.loginByPwd; its result lands in
     * loginResultLiveData, apart from the register result.
     */
    public void loginByPwd(String phone, String pwd) {
        request(HttpDataRepo.loginByPwd(phone, pwd),
                dataResponse -> loginResultLiveData.setValue(true),
                e -> loginResultLiveData.setValue(false));
    }

    public MutableLiveData<Boolean> getRegisterResultLiveData() {
        return registerResultLiveData;
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return loginResultLiveData;
    }

    public MutableLiveData<Boolean> getResetPwdResultLiveData() {
        return resetPwdResultLiveData;
    }
}
