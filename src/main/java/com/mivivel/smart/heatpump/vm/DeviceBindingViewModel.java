/*
 * Runs three device-binding requests through BaseViewModel.request and posts each result to
 * LiveData. bindDevice and queryBindDevice both post a device's data string to
 * bindDeviceSuccessLiveData, so one observer sees the result whichever way the device was bound.
 * notifyAddSubDevice turns its response into a bindKey string, the value that queryBindDevice
 * takes as input.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;

/**
 * Binds a device by its product key and name, or asks a gateway to add a sub-device.
 */
public class DeviceBindingViewModel extends BaseViewModel {
    /**
     * The bound device's JSON.
     */
    private final MutableLiveData<String> bindDeviceSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> bindDeviceFailedLiveData = new MutableLiveData<>();
    /**
     * The bindKey the gateway answered with.
     */
    private final MutableLiveData<String> notifySuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> notifyFailedLiveData = new MutableLiveData<>();

    public DeviceBindingViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindDevice(String productKey, String deviceName) {
        request(HttpDataRepo.bindDevice(productKey, deviceName),
                dataResponse -> bindDeviceSuccessLiveData.setValue(dataResponse.getData()),
                bindDeviceFailedLiveData::setValue);
    }

    public void notifyAddSubDevice(String productKey, String deviceName) {
        request(HttpDataRepo.notifyAddSubDevice(productKey, deviceName)
                        .map(dataResponse -> {
                            // Parses the data as a JSON object and reads bindKey; a missing key is
                            // posted as a blank string rather than null.
                            String bindKey = JSONObject.parseObject(dataResponse.getData()).getString("bindKey");
                            return bindKey == null ? "" : bindKey;
                        }),
                notifySuccessLiveData::setValue, notifyFailedLiveData::setValue);
    }

    /**
     * One poll for the sub-device that came online with the gateway's bindKey. Until then the
     * server refuses; the screen polls again, so that answer is not toasted.
     */
    public void queryBindDevice(String bindKey) {
        // A BaseObserver is passed directly, instead of two callbacks, so that
        // handleServerHttpException can be overridden; this path never posts to
        // bindDeviceFailedLiveData.
        request(HttpDataRepo.bindByRandomCode(bindKey), new BaseObserver<DataResponse>() {
            @Override
            public void onNext(DataResponse dataResponse) {
                bindDeviceSuccessLiveData.setValue(dataResponse.getData());
            }

            @Override
            public boolean handleServerHttpException(ServerHttpException e) {
                // Returns true for every ServerHttpException and posts nothing, so a refused poll
                // leaves both LiveData unchanged.
                return true;
            }
        });
    }

    public MutableLiveData<String> getBindDeviceSuccessLiveData() {
        return bindDeviceSuccessLiveData;
    }

    public MutableLiveData<Throwable> getBindDeviceFailedLiveData() {
        return bindDeviceFailedLiveData;
    }

    public MutableLiveData<String> getNotifySuccessLiveData() {
        return notifySuccessLiveData;
    }

    public MutableLiveData<Throwable> getNotifyFailedLiveData() {
        return notifyFailedLiveData;
    }
}
