package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;

/**
 * Polls the server for the device that came online with the random code the screen sent it.
 */
public class DeviceConfigProgressViewModel extends BaseViewModel {
    /**
     * The bound device's JSON.
     */
    private final MutableLiveData<String> bindSuccessLiveData = new MutableLiveData<>();
    /**
     * Observed by the screen; nothing on it asks for a random code (it makes its own).
     */
    private final MutableLiveData<String> randomCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> randomCodeFailedLiveData = new MutableLiveData<>();

    public DeviceConfigProgressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One poll. Until the device is online the server refuses; the screen polls again, so that
     * answer is not toasted.
     */
    public void bindByRandomCode(String randomCode) {
        request(HttpDataRepo.bindByRandomCode(randomCode), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse dataResponse) {
                bindSuccessLiveData.setValue(dataResponse.getData());
            }

            @Override
            public boolean handleServerHttpException(ServerHttpException e) {
                return true;
            }
        });
    }

    public MutableLiveData<String> getBindSuccessLiveData() {
        return bindSuccessLiveData;
    }

    public MutableLiveData<String> getRandomCodeLiveData() {
        return randomCodeLiveData;
    }

    public MutableLiveData<Throwable> getRandomCodeFailedLiveData() {
        return randomCodeFailedLiveData;
    }
}
