/*
 * Holds the scene page's state; beyond passing the Application to BaseViewModel it has no data or
 * requests.
 */
package com.mivivel.smart.heatpump.vm.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class ScenePageViewModel extends BaseViewModel {
    public ScenePageViewModel(@NonNull Application application) {
        super(application);
    }
}
