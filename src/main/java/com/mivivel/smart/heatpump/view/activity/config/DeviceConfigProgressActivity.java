/*
 * Drives the last pairing step: it opens a socket to the device's access-point address and, once
 * connected, sends the home Wi-Fi SSID and password with a fresh random code. Any reply from the
 * device starts a main-looper polling loop that asks the view model every 3 s whether a device is
 * bound under that code. A bind result opens the success screen. A failed random-code fetch, more
 * than 60 polls or a 200-second timer open the failure screen instead. A simulated progress bar
 * runs meanwhile, and onDestroy tears down the socket, both handlers and the progress
 * subscription.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.mivivel.smart.base.utils.netmonitor.WifiNetworkEventListener;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityDeviceConfigProgressBinding;
import com.mivivel.smart.heatpump.model.bean.HomeWifiBean;
import com.mivivel.smart.heatpump.service.UpdateDeviceSpaceService;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.config.DeviceConfigProgressViewModel;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceConfigProgressActivity extends BaseVMActivity<DeviceConfigProgressViewModel, ActivityDeviceConfigProgressBinding> implements WifiNetworkEventListener {

    private Disposable progressDisposable;
    private String ssid;
    private String pwd;
    private String productId;
    private String productImageUrl;
    private IConnectionManager connectionManager;
    /**
     * Code shared by the socket and the polling loop: it is replaced on every socket connection,
     * sent to the device with the credentials, and then handed to bindHandler messages by
     * startQueryBindResult.
     */
    private String random = "a1b2c3";

    /**
     * Holds only the overall 200-second timeout runnable; it is cleared on bind success and in
     * onDestroy.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("连接设备");
        // The navigation icon goes through the same confirm dialog as the back key, so leaving
        // always needs a second tap.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // These keys are written by InputHomeWifiActivity when its next button passes the Wi-Fi
        // check.
        ssid = SPStaticUtils.getString("home_wifi_ssid");
        pwd = SPStaticUtils.getString("home_wifi_pwd");
        productId = getIntent().getStringExtra("product_id");
        productImageUrl = getIntent().getStringExtra("product_image_url");
        // The manager must exist before loadDataAsync and onLocationPermissionGranted, because
        // both call it without a null check.
        initConnectManager();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the confirm button only dismisses the dialog so pairing
        // continues, and the cancel button dismisses and finishes, which leads to the onDestroy
        // cleanup.
        new RxDialogSureCancel(this)
                .setTitle("要放弃添加设备吗？")
                .setContent("请稍后，设备正在努力联网中")
                .setCancel("放弃")
                .setSure("再等等")
                .setSureListener((v, dialog) -> {
                    dialog.dismiss();
                })
                .setCancelListener((v, dialog) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The socket is closed and the adapter unregistered before super.onDestroy so the adapter
        // stops receiving socket events; the field is then nulled so the manager is not reused.
        if (connectionManager != null) {
            connectionManager.disconnect();
            connectionManager.unRegisterReceiver(socketActionAdapter);
            connectionManager = null;
        }
        super.onDestroy();
        // Pending poll messages and the timeout runnable would otherwise still fire after
        // destruction and start the failure screen.
        if (bindHandler != null) {
            bindHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();

        Glide.with(this).load(productImageUrl).into(viewBinding.ivProduct);

        viewBinding.hProgressView.setStartColor(getResources().getColor(R.color.colorAccent));
        viewBinding.hProgressView.setEndColor(getResources().getColor(R.color.colorAccent));

        // The permission result arrives in onLocationPermissionGranted, which also connects the
        // socket if it is not already connected.
        checkLocationPermission();
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();

        // Hard deadline of 200000 ms, which is 200 s from load. It is separate from the poll
        // limit, which fails at about 3 s × 61 = 183 s after polling starts.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(DeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
                intent.putExtra("fail_info", "绑定超时");
                intent.putExtra("product_image_url", productImageUrl);
                DeviceConfigProgressActivity.this.startActivity(intent);
                DeviceConfigProgressActivity.this.finish();
            }
        }, 200000L);

        startProgress();

        // The isConnect guard keeps this call and onLocationPermissionGranted from both starting a
        // connection.
        if (!connectionManager.isConnect()) {
            connectionManager.connect();
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // An empty code counts as failure. Otherwise polling restarts using the field random, not
        // randomStr.
        viewModel.getRandomCodeLiveData().observe(this, randomStr -> {
            if (TextUtils.isEmpty(randomStr)) {
                handleBindFailed("获取随机数异常");
                return;
            }

            startQueryBindResult();
        });

        viewModel.getRandomCodeFailedLiveData().observe(this, e -> {
            handleBindFailed("获取随机数异常");
        });

        // Both handlers are cleared first so neither a later poll nor the timeout can open the
        // failure screen after success.
        viewModel.getBindSuccessLiveData().observe(this, deviceJson -> {
            bindHandler.removeCallbacksAndMessages(null);
            timeoutHandler.removeCallbacksAndMessages(null);

            Intent intent = new Intent(this, UpdateDeviceSpaceService.class);
            // If parsing throws, only the service start is skipped; the exception is swallowed so
            // the success screen below still opens.
            try {
                JSONObject deviceObj = JSONObject.parseObject(deviceJson);
                String deviceId = deviceObj.getString("id");
                intent.putExtra("deviceId", deviceId);
                startService(intent);
            } catch (Exception e) {

            }

            Intent bindSuccessIntent = new Intent(this, DeviceBindSuccessActivity.class);
            bindSuccessIntent.putExtra("device", deviceJson);
            bindSuccessIntent.putExtra("product_image_url", productImageUrl);
            startActivity(bindSuccessIntent);
            finish();
        });
    }

    private void startQueryBindResult() {
        // One query chain at a time: a chain already waiting is replaced.
        bindHandler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = random;
        // The first query runs 3 s from now, and bindHandler then reschedules itself every 3 s.
        bindHandler.sendMessageDelayed(msg, 3000);
    }

    private void startProgress() {
        // Simulated progress: one tick every 800 ms on the main thread, so 99 ticks take about 99
        // × 0.8 = 79.2 s.
        Observable.interval(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        viewBinding.hProgressView.setProgress(tick+1);
                        // tick starts at 0, so tick 98 sets progress 99 and ends the subscription;
                        // the bar stays there until a result arrives.
                        if (98 == tick) {
                            progressDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendHomeWifi(String randomCode) {
        LogUtils.d("sendHomeWifi called and randomCode is:" + randomCode);
        // Without Wi-Fi the device's address cannot be reached. The user is sent to system Wi-Fi
        // settings, nothing is sent, and this method does not retry.
        boolean isWifi = NetworkUtils.isWifiConnected();
        if (!isWifi) {
            LogUtils.e("network is not wifi, can't find device");
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            return;
        }
        HomeWifiBean homeWifiBean = new HomeWifiBean(ssid, pwd, randomCode);
        connectionManager.send(homeWifiBean);
    }

    private void handleBindFailed(String failInfo) {
        Intent intent = new Intent(this, DeviceConfigFailedActivity.class);
        intent.putExtra("fail_info", failInfo);
        intent.putExtra("product_image_url", productImageUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Polling loop on the main looper: each what=1 message queries the bind result for its code
     * and posts the next message 3 s later. The loop stops only when its callbacks are removed or
     * the count limit is hit.
     */
    private Handler bindHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            String randomCode = (String) msg.obj;
            bindQueryCount++;
            // bindQueryCount is only ever incremented, so it counts every handled message since
            // the activity started. The 61st message fails instead of querying.
            if (bindQueryCount > 60 ) {
                bindHandler.removeCallbacksAndMessages(null);
                handleBindFailed("绑定超时");
                return;
            }
            // The answer arrives later through getBindSuccessLiveData. This loop does not wait for
            // it and schedules the next query regardless.
            viewModel.bindByRandomCode(randomCode);

            Message msgNew = Message.obtain();
            msgNew.what = 1;
            msgNew.obj = randomCode;
            bindHandler.sendMessageDelayed(msgNew, 3000);
        }
    };

    private int bindQueryCount = 0;

    private  SocketActionAdapter socketActionAdapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            LogUtils.d("onSocketConnectionSuccess info=:" + info.toString() + " and action=" + action);
            LogUtils.d("onSocketConnectionSuccess this=" + this);
            // Each successful connection gets a new code: UUID text is 36 characters, and removing
            // its 4 dashes leaves 32 hex characters.
            random = UUID.randomUUID().toString().replaceAll("-", "");
            LogUtils.d("random is :" + random);
            sendHomeWifi(random);
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            if (e != null) {
                LogUtils.e("异常断开(Disconnected with exception):" + e.getMessage());
            } else {
                LogUtils.e("正常断开(Disconnect Manually)");
            }
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            LogUtils.e("连接失败(Connecting Failed):" + e.getMessage());
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            String str = new String(data.getBodyBytes(), Charset.forName("utf-8"));
            LogUtils.d("onSocketReadResponse:" + str);
            // Any reply, whatever its content, starts polling. startQueryBindResult first removes
            // a waiting what=1 message, so repeated replies do not stack loops.
            if (!TextUtils.isEmpty(random)) {
                startQueryBindResult();
            }
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
            // the payload carries the home wifi password, so only its size is logged
            byte[] bytes = data.parse();
            LogUtils.d("onSocketWriteResponse:" + bytes.length + " bytes");
            LogUtils.d("onSocketWriteResponse: this=" + this);
        }

        @Override
        public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
            String str = new String(data.parse(), Charset.forName("utf-8"));
            LogUtils.d("onPulseSend:" + str);
        }
    };

    private void initConnectManager() {
        // new Handler() binds to the looper of the thread running initData. Every socket callback
        // is posted to it, so the adapter runs on that thread rather than the socket's own.
        Handler handler = new Handler();
        //连接参数设置(IP,端口号),这也是一个连接的唯一标识,不同连接,该参数中的两个值至少有其一不一样
        ConnectionInfo info = new ConnectionInfo(com.mivivel.smart.heatpump.BuildConfig.DEVICE_AP_HOST, com.mivivel.smart.heatpump.BuildConfig.DEVICE_AP_PORT);
        //调用OkSocket,取得一个连接的实例
        //如果只是这样调用还不能进行连接,还必须设置连接参数与周期参数后才可以进行连接
        NoneReconnect reconnectionManager = new NoneReconnect(); //不重连
        // With NoneReconnect, a dropped or failed connection is not retried automatically, and
        // each connect attempt gives up after 10 s.
        OkSocketOptions options = new OkSocketOptions.Builder()
                .setReconnectionManager(reconnectionManager)
                .setConnectTimeoutSecond(10)
                .setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
                    @Override
                    public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                        handler.post(runnable);
                    }
                })
                .build();
        connectionManager = OkSocket.open(info).option(options);
        // Registering before any connect call ensures the first connection's success callback
        // reaches the adapter.
        connectionManager.registerReceiver(socketActionAdapter);
    }

    /**
     * Wi-Fi change events are only logged; pairing does not react to them.
     */
    @Override
    public void onWifiDisconnected(@Nullable WifiInfo wifiInfo) {
        LogUtils.d("test111", "onWifiDisconnected this=" + DeviceConfigProgressActivity.this);
    }

    @Override
    public void onWifiConnected(@Nullable WifiInfo wifiInfo) {
        LogUtils.d("test111", "onWifiConnected this=" + DeviceConfigProgressActivity.this);
    }

    @Override
    protected void onLocationPermissionGranted() {
        super.onLocationPermissionGranted();
        // When permission arrives after loadDataAsync has already connected, the guard skips a
        // second connect.
        if (!connectionManager.isConnect()) {
            connectionManager.connect();
        }
    }
}
