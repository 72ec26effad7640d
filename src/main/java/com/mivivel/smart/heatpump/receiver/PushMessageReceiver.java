/*
 * Reacts to push notifications; only notification arrival does any work, and the other callbacks
 * are empty. When the extras carry a shareId, a dialog on the top activity offers to decline or
 * join the share, and the choice is sent to the server through HttpDataRepo. Reply requests are
 * collected in one CompositeDisposable. That collection is cleared when the tracked activity is
 * destroyed, which also forgets that activity.
 */
package com.mivivel.smart.heatpump.receiver;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.mivivel.smart.alipush.AliPushMessageReceiver;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.utils.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

/**
 * 阿里云消息推送接收器
 */
public class PushMessageReceiver implements AliPushMessageReceiver.MessageReceiverListener {
    /**
     * The activity whose lifecycle bounds the reply requests. It is reset to null when that
     * activity is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 推送消息送达时发起
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {

    }

    /**
     * 通知消息送达时发起，携带shareId时弹出共享邀请对话框
     *
     * @param context 上下文
     * @param title   消息标题
     * @param summary 消息摘要
     * @param extras  消息附加Map
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extras) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        // Only an AppCompatActivity is stored as the lifecycle owner. If the top activity is of
        // another type, any previously stored owner is kept.
        if (currentActivity instanceof AppCompatActivity) {
            lifecycleOwner = (AppCompatActivity) currentActivity;
        }
        if (lifecycleOwner != null) {
            // A new observer is added for every notification. On destroy it drops the owner and
            // clears the pending reply requests, disposing them so their results are not handled
            // after the activity is gone.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        PushMessageReceiver.this.lifecycleOwner = null;
                        compositeDisposable.clear();
                    }
                }
            });
        }

        try {
            // A shareId that is not an integer makes parseInt throw. The catch below logs it and
            // no dialog appears.
            if (extras.containsKey("shareId")) {
                int shareId = Integer.parseInt(extras.get("shareId"));
                new RxDialogSureCancel(currentActivity)
                        .setTitle("提示")
                        .setContent(summary)
                        .setCancel("拒绝")
                        .setCancelListener((view, dialog) -> {
                            // The first argument encodes the answer: 2 when the user taps decline,
                            // 1 when the user taps join.
                            compositeDisposable.add(HttpDataRepo.replyInvite(2, shareId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new RejectInviteObserver()));
                        })
                        .setSure("加入")
                        .setSureListener((view, dialog) -> {
                            // Joining uses AcceptInviteObserver, which announces the new share on
                            // the bus; declining uses an observer that ignores the result.
                            compositeDisposable.add(HttpDataRepo.replyInvite(1, shareId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new AcceptInviteObserver()));
                        }).show();
            }
        } catch (Exception e) {
            LogUtils.e("onNotification error:" + e.getMessage());
        }

    }

    /**
     * 消息打开时发起
     *
     * @param title    消息标题
     * @param summary  消息摘要
     * @param extraMap 消息附加内容
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {

    }

    /**
     * 通知消息被删除时发起
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {

    }

    /**
     * 点击无跳转动作的通知时发起
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

    }

    /**
     * 应用处于前台时通知到达发起
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }
}
