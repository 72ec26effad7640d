/*
 * Binds a device during configuration and shows progress on a dial. On load it starts a 300 ms
 * ticker for the dial, then takes one of two paths. If the activity-shared DeviceBindViewModel
 * holds a productKey, it binds that device directly. Otherwise it asks the first cached gateway to
 * add a sub-device, then polls with the bindKey it gets back. Success stops the ticker and
 * polling, fills the dial and shows a confirm dialog; either failure opens the config-failed
 * screen with the error message. The ticker disposable and the poll handler are shared state,
 * cleared on success and in onDestroy.
 */
package com.mivivel.smart.heatpump.view.fragment.config;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.base.view.widget.dialog.RxDialogSure;
import com.mivivel.smart.heatpump.databinding.FragmentDeviceBindingBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.view.activity.config.DeviceConfigFailedActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.DeviceBindViewModel;
import com.mivivel.smart.heatpump.vm.DeviceBindingViewModel;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 绑定设备
 *
 */
public class DeviceBindingFragment extends BaseVMFragment<DeviceBindingViewModel, FragmentDeviceBindingBinding> {

    private DeviceBindViewModel deviceBindViewModel;
    private Disposable disposable;

    @Override
    protected void initData() {
        super.initData();
        // Scoped to the activity, so it sees the productKey and deviceName that other screens in
        // the same activity stored.
        deviceBindViewModel = new ViewModelProvider(getActivity()).get(DeviceBindViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
        // Drops any pending poll, so startQueryBindDevice cannot run again after the fragment is
        // gone.
        queryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The ticker starts before either request; its onSubscribe runs during subscribe and sets
        // disposable, which the success observer later disposes.
        startProgress();
        // An empty productKey selects the gateway/sub-device path; a present one binds that device
        // directly.
        if (TextUtils.isEmpty(deviceBindViewModel.productKey)) {
            JSONObject gatewayJSON = UserCacheBean.DeviceListBean.getInstance().getFirstGateway();
            String productKey = gatewayJSON.getString("productKey");
            if (TextUtils.isEmpty(productKey)) {
                // Hard-coded fallback used when the cached gateway has no productKey.
                productKey = "tecv-gw-1";
            }
            String deviceName = gatewayJSON.getString("deviceName");
            if (TextUtils.isEmpty(deviceName)) {
                // Hard-coded fallback used when the cached gateway has no deviceName.
                deviceName = "gw123";
            }
            viewModel.notifyAddSubDevice(productKey, deviceName);
        } else {
            viewModel.bindDevice(deviceBindViewModel.productKey, deviceBindViewModel.deviceName);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getBindDeviceFailedLiveData().observe(this, (throwable) -> {
            Intent intent = new Intent(getActivity(), DeviceConfigFailedActivity.class);
            intent.putExtra("fail_info", throwable.getMessage());
            startActivity(intent);
            getActivity().finish();
        });
        viewModel.getNotifyFailedLiveData().observe(this, (throwable) -> {
            Intent intent = new Intent(getActivity(), DeviceConfigFailedActivity.class);
            intent.putExtra("fail_info", throwable.getMessage());
            startActivity(intent);
            getActivity().finish();
        });
        viewModel.getBindDeviceSuccessLiveData().observe(this, (data) -> {
            viewBinding.dialProgressBar.setValue(100);
            // Stops the dial ticker so it cannot overwrite the 100 just set.
            disposable.dispose();
            // Cancels the next scheduled poll now that binding has succeeded.
            queryHandler.removeCallbacksAndMessages(null);
            new RxDialogSure(getContext()).setTitle("完成").setContent("绑定成功", getContext()).setSureListener((v, dialog) -> {
                startActivity(MainActivity.class);
                RxBus.get().post(new DeviceBindSuccessEvent());
                getActivity().finish();
            }).show();
        });
        // Each notify success starts a polling chain. queryCount is never reset, so repeated
        // notifies share the same budget of 10.
        viewModel.getNotifySuccessLiveData().observe(this, (bindKey) -> startQueryBindDevice(bindKey));
    }

    private void startProgress() {
        Observable.interval(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long number) {
                LogUtils.d("startProgress onNext number=" + number);
                // Ticks count from 0, so the first tick shows 1. At tick 98 the dial shows 99 and
                // the ticker stops, about 29.7 s in, which leaves 100 for the success observer.
                viewBinding.dialProgressBar.setValue(number + 1);
                if (98 == number) {
                    disposable.dispose();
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

    /**
     * Uses the main looper, so polls and the setValue on timeout run on the main thread, as
     * LiveData.setValue requires.
     */
    private final Handler queryHandler = new Handler(Looper.getMainLooper());
    private int queryCount;

    /**
     * The gateway hands bindKey to the sub-device, which comes online with it; polls every 3 s
     * until the server binds it, for as long as the dial runs (10 polls).
     */
    private void startQueryBindDevice(String bindKey) {
        // Pre-increment: calls 1 to 10 query. The 11th, about 30 s after the first, reports a
        // timeout through the notify-failed LiveData, which opens the failed screen.
        if (++queryCount > 10) {
            viewModel.getNotifyFailedLiveData().setValue(new Exception("绑定超时"));
            return;
        }
        viewModel.queryBindDevice(bindKey);
        // Re-posts itself whatever the query returns. The chain stops only at the count limit or
        // when success or onDestroy removes pending callbacks.
        queryHandler.postDelayed(() -> startQueryBindDevice(bindKey), 3000);
    }

}
