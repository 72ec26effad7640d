// Stand-in for OkSocket's OkSocketOptions (not served here): connect timeout, reconnection policy and the thread callbacks run on.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

public class OkSocketOptions {
    private int connectTimeoutSecond = 3;
    /**
     * Unlike OkSocket, whose options default to its DefaultReconnectManager and accept any
     * AbsReconnectionManager, this stub holds only a NoneReconnect, which stays null unless it is
     * set.
     */
    private NoneReconnect reconnectionManager;
    private ThreadModeToken callbackThreadModeToken;

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public NoneReconnect getReconnectionManager() {
        return reconnectionManager;
    }

    /** Null means callbacks go to the main thread. */
    public ThreadModeToken getCallbackThreadModeToken() {
        return callbackThreadModeToken;
    }

    /** Decides on which thread a callback runs. */
    public abstract static class ThreadModeToken {
        public abstract void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable);
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setReconnectionManager(NoneReconnect reconnectionManager) {
            options.reconnectionManager = reconnectionManager;
            return this;
        }

        public Builder setConnectTimeoutSecond(int connectTimeoutSecond) {
            options.connectTimeoutSecond = connectTimeoutSecond;
            return this;
        }

        public Builder setCallbackThreadModeToken(ThreadModeToken threadModeToken) {
            options.callbackThreadModeToken = threadModeToken;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
