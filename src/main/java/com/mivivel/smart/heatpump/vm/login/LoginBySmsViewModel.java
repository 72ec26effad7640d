package com.mivivel.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.SMSCodeType;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * SMS login: asks for a code, then logs in with it.
 */
public class LoginBySmsViewModel extends BaseViewModel {
    /**
     * The kind of code the server sent (0 login, 1 register: the number has no account yet), or
     * -1 when no code was sent.
     */
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginResultLiveData = new MutableLiveData<>();

    public LoginBySmsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSMSCode(String phone, int smsCodeType) {
        request(HttpDataRepo.getSMSCode(phone, smsCodeType),
                dataResponse -> getSmsResultLiveData.setValue(ForgetPasswordViewModel.sentFuncType(dataResponse, smsCodeType)),
                e -> getSmsResultLiveData.setValue(SMSCodeType.SMS_TYPE_UNKNOWN));
    }

    public void loginBySms(String phone, String verifyCode) {
        request(HttpDataRepo.loginBySms(phone, verifyCode),
                dataResponse -> loginResultLiveData.setValue(true),
                e -> loginResultLiveData.setValue(false));
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return loginResultLiveData;
    }
}
