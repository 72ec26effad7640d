package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scene tabs' list. The server offers no scene request (HttpPathConstant names none), so the
 * list is empty.
 */
public class ManualSceneViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> sceneListLiveData = new MutableLiveData<>();

    public ManualSceneViewModel(@NonNull Application application) {
        super(application);
    }

    public void getManualSceneData() {
        sceneListLiveData.setValue(new ArrayList<>());
    }

    public MutableLiveData<List<HashMap<String, Object>>> getSceneListLiveData() {
        return sceneListLiveData;
    }
}
