/*
 * Unchecked exception that carries a ConnectionInfo in its public redirectInfo field for whoever
 * catches it.
 */
package com.mivivel.smart.oksocket;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public class RedirectException extends RuntimeException {
    public ConnectionInfo redirectInfo;

    public RedirectException(ConnectionInfo info) {
        this.redirectInfo = info;
    }
}
