/*
 * Lists a room's devices in a two-column grid, lets the user toggle a device's power from its
 * card, and opens its plugin screen on tap. setRoomId must be called before loadDataAsync requests
 * the list; results arrive through view-model LiveData observed in initObserver. A toggle reads
 * the current onoff value from the item's detail.services and asks for the opposite. On success
 * the value is patched in place and only that item is redrawn. A card tap goes through
 * PluginUpdateUtils, whose download and unzip callbacks drive a progress dialog; onPluginReady
 * starts the React host activity.
 */
package com.mivivel.smart.heatpump.view.fragment.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.FragmentDeviceListBinding;
import com.mivivel.smart.heatpump.model.bean.cache.PluginCacheBean;
import com.mivivel.smart.heatpump.react.DotReactActivity;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.utils.PluginUpdateUtils;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceCategoryActivity;
import com.mivivel.smart.heatpump.view.adapter.DeviceListAdapter;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.view.widget.dialog.PluginUpdateDialog;
import com.mivivel.smart.heatpump.vm.DeviceListViewModel;
import com.mivivel.smart.retrofit.download.DownloadEntity;
import com.mivivel.smart.retrofit.download.DownloadState;

import java.util.HashMap;

/**
 * 设备列表
 *
 */
public class DeviceListFragment extends BaseVMFragment<DeviceListViewModel, FragmentDeviceListBinding> implements PluginUpdateUtils.PluginDownloadAndZipCallback {

    /**
     * Stays 0 unless setRoomId is called before the list is requested.
     */
    private long roomId;
    private PluginUpdateDialog pluginUpdateDialog;
    private DeviceListAdapter deviceListAdapter = new DeviceListAdapter(R.layout.item_device, null);

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        // Shown when the list is empty; its add button opens device category selection.
        View emptyView = getLayoutInflater().inflate(R.layout.item_device_empty_view, null);
        emptyView.findViewById(R.id.tv_add_device).setOnClickListener((v) -> startActivity(SelectDeviceCategoryActivity.class));
        deviceListAdapter.setEmptyView(emptyView);
        viewBinding.recyclerView.setAdapter(deviceListAdapter);
        // Turning off change animations lets notifyItemChanged after a toggle redraw the card
        // without a cross-fade. The cast expects the RecyclerView's item animator to be a
        // SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) viewBinding.recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        deviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.fl_power_switch) {
                // If detail or online cannot be read, the exception is swallowed and the toggle
                // goes ahead as if the device were online.
                try {
                    // judge device is online or offline
                    int online = MapUtils.getInt("online", MapUtils.getMap("detail", deviceListAdapter.getItem(position)));
                    if (1 != online) {
                        ToastUtils.showShort("设备离线");
                        return;
                    }
                } catch (Exception e) {
                }
                // Stays "0" (off) when services are missing or hold no onoff entry. The loop does
                // not break, so the last matching entry wins.
                String onoff = "0";
                try {
                    JSONArray servicesArray = (JSONArray) MapUtils.getMap("detail", deviceListAdapter.getItem(position)).get("services");
                    for (int i = 0; i < servicesArray.size(); i++) {
                        JSONObject serviceJSON = servicesArray.getJSONObject(i);
                        if ("onoff".equals(serviceJSON.getString("code"))) {
                            onoff = serviceJSON.getString("value");
                        }
                    }
                } catch (Exception e) {

                }
                String deviceId = MapUtils.getString("deviceId", deviceListAdapter.getItem(position));
                // Either power observer, success or failure, dismisses this dialog.
                showLoadingDialog();
                // request the opposite of the current power state
                viewModel.controlDevicePower(deviceId, 1 ^ ("1".equals(onoff) ? 1 : 0));
            }
        });
        deviceListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String deviceId = MapUtils.getString("deviceId", deviceListAdapter.getItem(position));
                // Stays -1 if appPluginId cannot be read, and is passed on as is.
                int psId = -1;
                try {
                    psId = MapUtils.getInt("appPluginId", MapUtils.getMap("detail", deviceListAdapter.getItem(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or "[]" plugin list means nothing is cached, so the latest version is
                // fetched first and the observers then run checkPluginUpdate.
                if (TextUtils.isEmpty(PluginCacheBean.getInstance().getPluginList()) || "[]".equals(PluginCacheBean.getInstance().getPluginList())) {
                    showLoadingDialog();
                    viewModel.getPluginLatestVersion(psId, deviceId);
                } else {
                    PluginUpdateUtils.checkPluginUpdate(psId, deviceId, DeviceListFragment.this);
                }
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        getRoomDeviceList();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getDeviceListLiveData().observe(this, (roomDeviceList) -> {
            deviceListAdapter.setNewInstance(roomDeviceList);
        });
        // dataMap carries deviceId and the new onOff. A position of -1 means the device is not in
        // the current list, and nothing is changed.
        viewModel.getControlDevicePowerLiveData().observe(this, (dataMap) -> {
            dismissLoadingDialog();
            try {
                String deviceId = dataMap.get("deviceId");
                String onOff = dataMap.get("onOff");
                int position = deviceListAdapter.getPositionByDeviceId(deviceId);
                if (-1 != position) {
                    HashMap<String, Object> itemMap = deviceListAdapter.getItem(position);
                    HashMap<String, Object> detailMap = MapUtils.getMap("detail", itemMap);
                    JSONArray servicesArray = (JSONArray) detailMap.get("services");
                    for (int i = 0; i < servicesArray.size(); i++) {
                        JSONObject serviceJSON = servicesArray.getJSONObject(i);
                        if ("onoff".equals(serviceJSON.getString("code"))) {
                            // Changes the JSON object inside the item's own services array, so the
                            // adapter's data holds the new state without reloading the list.
                            serviceJSON.put("value", onOff);
                            itemMap.put("detail", detailMap);
                            break;
                        }
                    }
                    // Redraws only this card, which onBind builds from the patched detail.
                    deviceListAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
            }
        });
        viewModel.getControlDevicePowerFailedLiveData().observe(this, (throwable) -> {
            dismissLoadingDialog();
        });
        viewModel.getGetPluginLatestVersionLiveData().observe(this, (paramMap) -> {
            dismissLoadingDialog();
            int psId = MapUtils.getInt("psId", paramMap);
            String deviceId = MapUtils.getString("deviceId", paramMap);
            PluginUpdateUtils.checkPluginUpdate(psId, deviceId, DeviceListFragment.this);
        });
        // Even if the version fetch fails, the plugin check still runs with the same psId and
        // deviceId, so the tap is not lost.
        viewModel.getGetPluginLatestVersionFailedLiveData().observe(this, (paramMap) -> {
            dismissLoadingDialog();
            int psId = MapUtils.getInt("psId", paramMap);
            String deviceId = MapUtils.getString("deviceId", paramMap);
            PluginUpdateUtils.checkPluginUpdate(psId, deviceId, DeviceListFragment.this);
        });
    }

    /**
     * The device id goes inside a Bundle under "properties", and the plugin id is a separate int
     * extra.
     */
    @Override
    public void onPluginReady(String deviceId, int psId) {
        Intent intent = new Intent(getActivity(), DotReactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        intent.putExtra("properties", bundle);
        intent.putExtra("plugin_id", psId);
        startActivity(intent);
    }

    @Override
    public void onStart(DownloadEntity downloadEntity) {
        // A new dialog is made for each download start; the field keeps only the latest one for
        // progress and dismiss.
        pluginUpdateDialog = new PluginUpdateDialog(getContext());
        pluginUpdateDialog.show();
    }

    @Override
    public void onProgress(DownloadState state, long currentSize, long totalSize, float progress) {
        // Skips progress when no dialog exists yet.
        if (null != pluginUpdateDialog) {
            pluginUpdateDialog.updateProgress(progress);
        }
    }

    /**
     * The dialog stays open after download, because unzipping follows; unzip success or failure
     * dismisses it.
     */
    @Override
    public void onSuccess(DownloadEntity downloadEntity, String localUrl) {

    }

    @Override
    public void onError(Throwable throwable) {
        if (null != pluginUpdateDialog) {
            pluginUpdateDialog.dismiss();
        }
        ToastUtils.showShort("下载失败：" + throwable.getMessage());
    }

    @Override
    public void onUnzipStart() {

    }

    @Override
    public void onUnzipping() {

    }

    @Override
    public void onUnzipSuccess() {
        if (null != pluginUpdateDialog) {
            pluginUpdateDialog.dismiss();
        }
    }

    @Override
    public void onUnzipFailed(Throwable throwable) {
        if (null != pluginUpdateDialog) {
            pluginUpdateDialog.dismiss();
        }
        ToastUtils.showShort("解压失败：" + throwable.getMessage());
    }

    /**
     * Public so the host can refresh the list. The request is skipped while viewModel is still
     * null.
     */
    public void getRoomDeviceList() {
        if (null != viewModel) {
            viewModel.getRoomDeviceList(roomId);
        }
    }

}
