// Stand-in for OkSocket's ConnectionInfo (not served here): the host and port of a connection.
package com.xuhao.didi.socket.client.sdk.client;

public class ConnectionInfo {
    private final String ip;
    private final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "ConnectionInfo{ip=" + ip + ", port=" + port + "}";
    }
}
