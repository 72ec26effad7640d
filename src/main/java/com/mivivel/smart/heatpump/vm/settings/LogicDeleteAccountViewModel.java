/*
 * Drives account deletion in two steps: request an SMS code for the phone, then send the account
 * with that code. Sending the code reports only true or false, while the deletion reports true on
 * success and passes the Throwable on failure through a separate LiveData.
 */
package com.mivivel.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.bean.SMSCodeType;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * 注销账号: an SMS code of type 3, then HttpDataRepo.deleteAccount.
 */
public class LogicDeleteAccountViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> getSmsResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deleteAccountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteAccountFailedLiveData = new MutableLiveData<>();

    public LogicDeleteAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /** true when the code was sent, false when the request failed. */
    public MutableLiveData<Boolean> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    public MutableLiveData<Boolean> getDeleteAccountLiveData() {
        return deleteAccountLiveData;
    }

    public MutableLiveData<Throwable> getDeleteAccountFailedLiveData() {
        return deleteAccountFailedLiveData;
    }

    public void getSMSCode(String phone) {
        // The code type is fixed here, unlike LoginBySmsViewModel where the caller passes it.
        request(HttpDataRepo.getSMSCode(phone, SMSCodeType.SMS_DELETE_ACCOUNT),
                dataResponse -> getSmsResultLiveData.setValue(true),
                e -> getSmsResultLiveData.setValue(false));
    }

    public void deleteAccount(String account, String verifyCode) {
        // account and verifyCode go straight to the server; nothing here checks that a code was
        // requested first.
        request(HttpDataRepo.deleteAccount(account, verifyCode),
                dataResponse -> deleteAccountLiveData.setValue(true),
                deleteAccountFailedLiveData::setValue);
    }
}
