// Stand-in for the Aliyun push SDK's MessageReceiver (not served here): a BroadcastReceiver that turns a push broadcast into onNotification / onNotificationReceivedInApp / onMessage / onNotificationOpened / onNotificationClickedWithNoAction / onNotificationRemoved.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Broadcasts understood (extras are strings unless noted):
 * <ul>
 * <li>{@link #ACTION_RECEIVE} with {@link #EXTRA_TYPE} {@link #TYPE_NOTIFICATION}: title, summary, extraMap (JSON object text);
 * with {@link #EXTRA_IN_APP} (boolean) true it is reported as received in app, with openType (int), openActivity, openUrl.</li>
 * <li>{@link #ACTION_RECEIVE} with {@link #EXTRA_TYPE} {@link #TYPE_MESSAGE}: messageId, title, content, traceInfo.</li>
 * <li>{@link #ACTION_NOTIFICATION_OPENED}: title, summary, extraMap; with {@link #EXTRA_NO_ACTION} (boolean) true it is a click without action.</li>
 * <li>{@link #ACTION_NOTIFICATION_REMOVED}: messageId.</li>
 * </ul>
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String EXTRA_IN_APP = "inApp";
    public static final String EXTRA_NO_ACTION = "noAction";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_RECEIVE.equals(action)) {
            if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title,
                        intent.getStringExtra("content"), intent.getStringExtra("traceInfo")));
            } else if (intent.getBooleanExtra(EXTRA_IN_APP, false)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 1),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (intent.getBooleanExtra(EXTRA_NO_ACTION, false)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        Map<String, String> map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {});
        return map != null ? map : new HashMap<>();
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
