// Stand-in for OkSocket's NoneReconnect (not served here): the reconnection policy "never reconnect" (the stand-in client never reconnects on its own).
package com.xuhao.didi.socket.client.sdk.client.connection;

public class NoneReconnect {
}
