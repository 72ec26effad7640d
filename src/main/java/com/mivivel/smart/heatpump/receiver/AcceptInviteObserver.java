/*
 * Handles a successful reply to an accepted share invitation by broadcasting an AgreeInviteEvent
 * on the RxBus.
 */
package com.mivivel.smart.heatpump.receiver;

import com.mivivel.smart.heatpump.model.event.AgreeInviteEvent;
import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.hwangjr.rxbus.RxBus;

class AcceptInviteObserver extends BaseObserver<DataResponse> {
    @Override
    public void onNext(DataResponse dataResponse) {
        RxBus.get().post(new AgreeInviteEvent());
    }
}
