/*
 * View model that adds nothing to BaseViewModel and only passes the Application to it.
 */
package com.mivivel.smart.heatpump.vm.webview;

import android.app.Application;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

public class PrivateProtocolViewModel extends BaseViewModel {
    public PrivateProtocolViewModel(Application application) {
        super(application);
    }
}
