/*
 * Requests the app's latest version through HttpDataRepo and publishes the outcome on two
 * LiveData: the response data string on one and the Throwable from the error callback on the
 * other. Screens observe both getters and call getAppLatestVersion to start a request; each result
 * replaces the previous value.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class AboutUsViewModel extends BaseViewModel {
    /**
     * The latest version's JSON: versionIdentify, downUrl, versionNo, versionContent.
     */
    private final MutableLiveData<String> getAppLatestVersionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> getAppLatestVersionFailedLiveData = new MutableLiveData<>();

    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAppLatestVersion() {
        request(HttpDataRepo.getAppLatestVersion(),
                dataResponse -> getAppLatestVersionLiveData.setValue(dataResponse.getData()),
                getAppLatestVersionFailedLiveData::setValue);
    }

    public MutableLiveData<String> getGetAppLatestVersionLiveData() {
        return getAppLatestVersionLiveData;
    }

    public MutableLiveData<Throwable> getGetAppLatestVersionFailedLiveData() {
        return getAppLatestVersionFailedLiveData;
    }
}
