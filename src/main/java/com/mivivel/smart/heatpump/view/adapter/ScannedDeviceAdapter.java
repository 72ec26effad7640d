/*
 * Lists devices found by a scan, each held as a map with string keys. Every row shows the map's
 * address, mac and uuid entries as text.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.databinding.ItemScannedDeviceBinding;
import com.mivivel.smart.heatpump.utils.MapUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

/**
 * 扫描到的设备列表：每项为设备的地址、MAC和UUID
 */
public class ScannedDeviceAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public ScannedDeviceAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> device) {
        // The binding is made over the existing item view, so the layoutResId given to the
        // constructor must be the layout that ItemScannedDeviceBinding was generated from.
        ItemScannedDeviceBinding binding = ItemScannedDeviceBinding.bind(baseViewHolder.itemView);
        binding.tvAddress.setText(MapUtils.getString("address", device));
        binding.tvMac.setText(MapUtils.getString("mac", device));
        binding.tvUuid.setText(MapUtils.getString("uuid", device));
    }
}
