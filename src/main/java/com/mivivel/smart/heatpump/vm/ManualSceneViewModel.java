package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ResourceUtils;
import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scene tabs' list. The server offers no scene request (HttpPathConstant names none), so the
 * list is the data file shipped with the app (assets/scenes.json); empty if it cannot be read.
 */
public class ManualSceneViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> sceneListLiveData = new MutableLiveData<>();

    public ManualSceneViewModel(@NonNull Application application) {
        super(application);
    }

    public void getManualSceneData() {
        List<HashMap<String, Object>> scenes = null;
        try {
            scenes = JsonUtils.fromJson2ListMap(ResourceUtils.readAssets2String("scenes.json"));
        } catch (Exception ignored) {
        }
        sceneListLiveData.setValue(scenes == null ? new ArrayList<>() : scenes);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getSceneListLiveData() {
        return sceneListLiveData;
    }
}
