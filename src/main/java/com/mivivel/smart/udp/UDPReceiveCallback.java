/*
 * Receiver for UDP outcomes: the success and failure handlers are required, while the start and
 * close hooks are optional.
 */
package com.mivivel.smart.udp;

public abstract class UDPReceiveCallback {

    public abstract void onReceiveDataSuccess(UDPResult result);

    public abstract void onReceiveDataFailed(Throwable e);

    public void onStart() {
    }

    public void onClosed() {
    }
}
