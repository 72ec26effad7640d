/*
 * Keeps one OkHttp WebSocket open for a user id taken from the start intent, and passes each text
 * frame on the main thread to listeners registered through the static add and remove methods. A
 * start command connects only when no socket is alive, and connectWebSocketRaw opens one only for
 * a positive id and when none is held. The listener marks the connection alive on open. On closing
 * or failure it clears the socket and, if any listener is registered, schedules a reconnect ten
 * seconds later with the last user id. The static alive flag and listener queue are shared across
 * all callers, and onDestroy closes the socket and resets both.
 */
package com.mivivel.smart.heatpump.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.mivivel.smart.heatpump.utils.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketService extends Service {

    // volatile 修饰的变量，线程间变量可见
    private volatile static boolean isAlive = false;

    /**
     * Static, so screens can register without a reference to the service; the concurrent queue
     * lets the main thread iterate while other threads add or remove.
     */
    private static ConcurrentLinkedQueue<WebSocketMessageListener> listeners = new ConcurrentLinkedQueue<>();

    /**
     * Null until a connect and set back to null on closing or failure; connectWebSocketRaw opens a
     * new socket only while it is null.
     */
    private WebSocket mWebSocket;

    /**
     * 0 means no user: a missing extra or a null intent leaves it 0, and connectWebSocketRaw then
     * does nothing. Reconnects reuse the last value.
     */
    private long userId;

    private InnerWebSocketListener innerWebSocketListener;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the service; reconnects are posted here and cancelled on open and on destroy.
     */
    private Handler connectRetryHandler = new Handler();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClient okHttpClient;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("WebSocketService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("WebSocketService onStartCommand");
        try {
            // getLongExtra on a null intent throws, and the catch sets 0, which makes the connect
            // below a no-op.
            userId = intent.getLongExtra("userId", 0);
        }catch (Exception e){
            LogUtils.e("onStartCommand intent.getLongExtra error:" + e.getMessage());
            userId = 0;
        }

        // A start while connected only updates userId; the open socket keeps the id it was opened
        // with.
        if(!isAlive){
            LogUtils.d("onStartCommand but web socket is not alive");
            connectWebSocketRaw(userId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // cancel drops the socket at once; if mWebSocket is null, the exception and any error
            // from close are swallowed by the empty catch.
            mWebSocket.cancel();
            mWebSocket.close(1001, "客户端主动关闭连接");
        }catch (Exception e){}
        userId = 0;
        // Clearing listeners also prevents later reconnects, because the closing and failure
        // callbacks schedule one only while listeners remain.
        listeners.clear();
        isAlive = false;
        mainHandler.removeCallbacksAndMessages(null);
        connectRetryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 连接WebSocket
     * @param userId
     */
    private void connectWebSocketRaw(long userId) {
        LogUtils.d("connectWebSocketRaw");

        // This also guards the reconnect path, since a retry reuses userId, which onDestroy sets
        // to 0.
        if(userId <= 0){
            return;
        }

        // Created lazily and kept, so every reconnect reuses one listener and one client.
        if(innerWebSocketListener == null){
            innerWebSocketListener = new InnerWebSocketListener();
        }

        if(okHttpClient == null){
            okHttpClient = new OkHttpClient.Builder().build();
        }

        // The two checks together prevent a second socket while one is still connecting:
        // mWebSocket is set here before onOpen sets isAlive.
        if(!isAlive && mWebSocket == null){
            // The id is appended with no separator, so id 42 adds the text 42 to the end of
            // BuildConfig.WS_URL.
            final String wsUrl = com.mivivel.smart.heatpump.BuildConfig.WS_URL + userId;
            LogUtils.d("wsUrl=" + wsUrl);
            Request request = new Request.Builder().url(wsUrl).build();
            mWebSocket = okHttpClient.newWebSocket(request, innerWebSocketListener);
        }
    }


    /**
     * Its callbacks run on OkHttp threads, not the main thread, which is why text frames are
     * posted to mainHandler before listeners see them.
     */
    private class InnerWebSocketListener extends WebSocketListener{

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtils.d("onOpen:response=" + response.toString());
            isAlive = true;

            // A successful open cancels any reconnect still pending.
            connectRetryHandler.removeCallbacksAndMessages(null);
        }

        /**
         * 接收服务器消息
         * @param webSocket
         * @param text
         */
        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            LogUtils.d("onMessage text=" + text);

            // Listeners run on the main thread in registration order; one added after this post
            // but before it runs still receives the message.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(listeners != null){
                        for (WebSocketMessageListener listener : listeners){
                            listener.onMessage(text);
                        }
                    }
                }
            });

        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged and never reach listeners.
            LogUtils.d("onMessage byteString: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            LogUtils.d("onClosing: " + code + "/" + reason);
            // Resetting here rather than in onClosed makes the connection count as gone as soon as
            // the closing handshake starts.
            isAlive = false;
            mWebSocket = null;

            // 首先检查是否有其他监听者需要接收消息
            if(listeners != null && listeners.size() > 0){
                // With no listeners, the service stays disconnected until the next start command.
                connectRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectWebSocketRaw(userId);
                    }
                }, 10000L);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            LogUtils.d("onClosed: " + code + "/" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtils.d("onFailure: " + t.getMessage());
            // Same reset and ten-second reconnect as onClosing, for connections that end with an
            // error instead of a close handshake.
            isAlive = false;
            mWebSocket = null;
            // 首先检查是否有其他监听者需要接收消息
            if(listeners != null && listeners.size() > 0){
                connectRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectWebSocketRaw(userId);
                    }
                }, 10000L);
            }
        }
    }

    public interface WebSocketMessageListener{
        void onMessage(String text);
    }

    public static void addWebSocketMessageListener(WebSocketMessageListener listener){
        // Keeps each listener once by equality, so adding the same one twice still delivers each
        // message to it once; listeners are held until removed or the service is destroyed.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public static void removeWebSocketMessageListener(WebSocketMessageListener listener){
        listeners.remove(listener);
    }

    /**
     * True only between onOpen and the next closing, failure or destroy; static, so callers can
     * check it without binding.
     */
    public static boolean isAlive() {
        return isAlive;
    }
}
