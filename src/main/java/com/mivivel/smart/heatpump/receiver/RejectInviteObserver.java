/*
 * Receives the server's reply to a declined share invitation and ignores the result.
 */
package com.mivivel.smart.heatpump.receiver;

import com.mivivel.smart.retrofit.model.BaseObserver;
import com.mivivel.smart.retrofit.model.DataResponse;

class RejectInviteObserver extends BaseObserver<DataResponse> {
    @Override
    public void onNext(DataResponse dataResponse) {

    }
}
