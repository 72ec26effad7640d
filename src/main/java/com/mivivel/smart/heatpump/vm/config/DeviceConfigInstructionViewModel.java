/*
 * Fetches a product's set-up guide and parses the reply's data string once with fastjson. It
 * splits the result into an image value and an ordered list of step strings, each published on its
 * own LiveData. No failure handler is given, so errors get only BaseObserver's handling.
 */
package com.mivivel.smart.heatpump.vm.config;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's set-up guide: its picture and its steps, from data {image, steps:[...]}.
 */
public class DeviceConfigInstructionViewModel extends BaseViewModel {
    private final MutableLiveData<String> getDeviceInstructionImageLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> getDeviceInstructionTextLiveData = new MutableLiveData<>();

    public DeviceConfigInstructionViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceConfigInstruction(String productId) {
        // The parse happens in map, upstream of observeOn and on the io scheduler, so a malformed
        // data string becomes a stream error rather than an exception in the success lambda.
        request(HttpDataRepo.getDeviceConfigInstruction(productId).map(dataResponse -> JSONObject.parseObject(dataResponse.getData())),
                dataJSON -> {
                    // The image is published first and is null when the key is absent.
                    getDeviceInstructionImageLiveData.setValue(dataJSON.getString("image"));
                    List<String> steps = new ArrayList<>();
                    JSONArray stepArray = dataJSON.getJSONArray("steps");
                    // A missing steps array still publishes an empty list, so the text LiveData is
                    // set on every successful reply.
                    if (stepArray != null) {
                        for (int i = 0; i < stepArray.size(); i++) {
                            steps.add(stepArray.getString(i));
                        }
                    }
                    getDeviceInstructionTextLiveData.setValue(steps);
                }, null);
    }

    public MutableLiveData<String> getGetDeviceInstructionImageLiveData() {
        return getDeviceInstructionImageLiveData;
    }

    public MutableLiveData<List<String>> getGetDeviceInstructionTextLiveData() {
        return getDeviceInstructionTextLiveData;
    }
}
