/*
 * Relays push SDK callbacks to a single app-supplied listener, logging each event first. The SDK
 * calls the overridden hooks, and each one builds a debug string, writes it through LogUtils, then
 * passes the same arguments unchanged to the listener held in a static field. The listener is
 * installed with setMessageReceiverListener and is shared by all receiver instances. Until it is
 * set, or after it is set to null, events are only logged.
 */
package com.mivivel.smart.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public class AliPushMessageReceiver extends MessageReceiver {

    // 消息接收监听器
    private static MessageReceiverListener messageReceiverListener;

    /**
     * @param extraMap 通知的扩展属性
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        String log = "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap;
        LogUtils.d(log);
        if (messageReceiverListener != null) {
            messageReceiverListener.onNotification(context, title, summary, extraMap);
        }
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        String log = "onNotificationReceivedInApp"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap:" + extraMap
                + ", openType:" + openType
                + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl;
        LogUtils.d(log);
        if (messageReceiverListener != null) {
            messageReceiverListener.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        }
    }

    /**
     * 推送服务无可用通知可移除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.d("onNotificationRemoved");
        if (messageReceiverListener != null) {
            messageReceiverListener.onNotificationRemoved(context, messageId);
        }
    }

    /**
     * 自定义消息推送
     *
     * @param cPushMessage 自定义消息对象
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The message fields are read for the log before the listener check, so a null
        // cPushMessage throws here even when no listener is set.
        String log = "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent() + ", traceInfo:" + cPushMessage.getTraceInfo();
        LogUtils.d(log);
        if (messageReceiverListener != null) {
            messageReceiverListener.onMessage(context, cPushMessage);
        }
    }

    /**
     * 推送通知打开点击事件回调
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.d("onNotificationOpened" + ", title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Opened events with a null extraMap stop here after logging, so the listener never sees
        // them. The other callbacks forward null extras as they arrive.
        if (extraMap == null) {
            return;
        }
        if (messageReceiverListener != null) {
            messageReceiverListener.onNotificationOpened(context, title, summary, extraMap);
        }
    }

    /**
     * 通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        String log = "onNotificationClickedWithNoAction" + ", title: " + title + ", summary: " + summary + ", extraMap:" + extraMap;
        LogUtils.d(log);
        if (messageReceiverListener != null) {
            messageReceiverListener.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        }
    }

    //  ================================== 消息接收监听 =========================================

    /**
     * 消息接收监听器
     */
    public interface MessageReceiverListener {
        /**
         * Each method mirrors one override above with the same parameters, so implementers receive
         * exactly what the SDK passed, after it has been logged.
         */
        void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

        void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

        void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

        void onNotificationOpened(Context context, String title, String summary, String extraMap);

        void onMessage(Context context, CPushMessage cPushMessage);

        void onNotificationRemoved(Context context, String messageId);
    }

    /**
     * 设置消息接收监听器
     */
    public static void setMessageReceiverListener(MessageReceiverListener messageReceiverListener) {
        // Replaces any earlier listener. Passing null turns forwarding off while logging
        // continues, and the static reference keeps the listener reachable until it is replaced.
        AliPushMessageReceiver.messageReceiverListener = messageReceiverListener;
    }

    /**
     * Public, mutable and shared by every caller; this class itself neither reads nor writes it.
     */
    public static Map<String,String> extMap = new HashMap<>();
}
