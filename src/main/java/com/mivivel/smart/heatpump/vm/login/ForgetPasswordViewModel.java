package com.mivivel.smart.heatpump.vm.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.model.bean.SMSCodeType;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;
import com.mivivel.smart.retrofit.model.DataResponse;

/**
 * Forgotten (or changed) password: asks for a code of type 2.
 */
public class ForgetPasswordViewModel extends BaseViewModel {
    /**
     * The kind of code the server sent, or -1 when no code was sent.
     */
    private final MutableLiveData<Integer> getSmsResultLiveData = new MutableLiveData<>();

    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSMSCode(String phone, int smsCodeType) {
        request(HttpDataRepo.getSMSCode(phone, smsCodeType),
                dataResponse -> getSmsResultLiveData.setValue(sentFuncType(dataResponse, smsCodeType)),
                e -> getSmsResultLiveData.setValue(SMSCodeType.SMS_TYPE_UNKNOWN));
    }

    public MutableLiveData<Integer> getGetSmsResultLiveData() {
        return getSmsResultLiveData;
    }

    /**
     * The reply's data.funcType (the server may send a register code for a login request), else
     * the type that was asked for.
     */
    static int sentFuncType(DataResponse dataResponse, int requested) {
        try {
            Integer funcType = JSONObject.parseObject(dataResponse.getData()).getInteger("funcType");
            if (funcType != null) {
                return funcType;
            }
        } catch (Exception e) {
        }
        return requested;
    }
}
