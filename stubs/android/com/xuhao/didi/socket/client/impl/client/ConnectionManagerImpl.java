// Stand-in for OkSocket's connection manager (not served here): a java.net.Socket client that connects on a background thread, writes what each ISendable parses to, reads frames of a 4-byte big-endian length header then body, and runs the adapters' callbacks on the main thread (or the options' thread token).
package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionManagerImpl implements IConnectionManager {
    private static final String TAG = "OkSocket";
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_RESPONSE = "action_read_response";
    public static final String ACTION_WRITE_RESPONSE = "action_write_response";

    private static Handler mainHandler;

    private final ConnectionInfo info;
    private OkSocketOptions options = new OkSocketOptions.Builder().build();
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile boolean connecting;
    private volatile boolean closedByUser;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    @Override
    public synchronized void connect() {
        if (connecting || isConnect()) {
            return;
        }
        connecting = true;
        closedByUser = false;
        new Thread(this::doConnect, "OkSocket-connect-" + info.getIp()).start();
    }

    private void doConnect() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
            socket = s;
        } catch (Exception e) {
            connecting = false;
            try {
                s.close();
            } catch (IOException ignored) {
            }
            dispatch(adapter -> adapter.onSocketConnectionFailed(info, ACTION_CONNECTION_FAILED, e));
            return;
        }
        connecting = false;
        if (closedByUser) {
            close(s);
            return;
        }
        dispatch(adapter -> adapter.onSocketConnectionSuccess(info, ACTION_CONNECTION_SUCCESS));
        new Thread(() -> readLoop(s), "OkSocket-read-" + info.getIp()).start();
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                // The header is always read here as a 4-byte big-endian length, whatever reader
                // protocol the options hold, unlike OkSocket, which frames reads through the
                // options' IReaderProtocol.
                int length = ByteBuffer.wrap(head).getInt();
                byte[] body = new byte[Math.max(length, 0)];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                dispatch(adapter -> adapter.onSocketReadResponse(info, ACTION_READ_RESPONSE, data));
            }
        } catch (IOException e) {
            lost(s, e);
        }
    }

    /** The connection ended; a close by the user is reported without an exception. */
    private void lost(Socket s, Exception e) {
        synchronized (this) {
            if (socket != s) {
                return; // already reported
            }
            socket = null;
        }
        close(s);
        Exception cause = closedByUser ? null : e;
        // This stub only reports the loss and never connects again, unlike OkSocket, whose default
        // options hand a disconnection to a reconnection manager.
        dispatch(adapter -> adapter.onSocketDisconnection(info, ACTION_DISCONNECTION, cause));
    }

    @Override
    public boolean isConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public void disconnect() {
        closedByUser = true;
        Socket s = socket;
        if (s != null) {
            lost(s, null);
        }
    }

    @Override
    public IConnectionManager send(ISendable sendable) {
        final Socket s = socket;
        if (s == null || sendable == null) {
            Log.w(TAG, "send ignored: not connected to " + info);
            return this;
        }
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                lost(s, e);
                return;
            }
            if (sendable instanceof IPulseSendable) {
                dispatch(adapter -> adapter.onPulseSend(info, (IPulseSendable) sendable));
            } else {
                dispatch(adapter -> adapter.onSocketWriteResponse(info, ACTION_WRITE_RESPONSE, sendable));
            }
        });
        return this;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter adapter) {
        if (adapter != null && !receivers.contains(adapter)) {
            receivers.add(adapter);
        }
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter adapter) {
        receivers.remove(adapter);
        return this;
    }

    private interface Callback {
        void call(SocketActionAdapter adapter);
    }

    /** Runs callback for each adapter registered when it runs, on the callback thread. */
    private void dispatch(Callback callback) {
        ActionDispatcher.ActionRunnable runnable = new ActionDispatcher.ActionRunnable() {
            @Override
            public void run() {
                for (SocketActionAdapter adapter : receivers) {
                    callback.call(adapter);
                }
            }
        };
        OkSocketOptions.ThreadModeToken token = options.getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(runnable);
        } else {
            mainThread().post(runnable);
        }
    }

    private static synchronized Handler mainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
