/*
 * Binds each device model entry to a row. The icon URL under "deviceIcon" is loaded into the model
 * image with Glide, and the "name" and "brand" values fill the title and the line below it.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

/**
 * 选择设备型号
 */
public class SelectDeviceModelAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public SelectDeviceModelAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> map) {

        ImageView deviceModelIcon = baseViewHolder.getView(R.id.iv_device_model);

        Glide.with(getContext())
                .load(MapUtils.getString("deviceIcon", map))
                .into(deviceModelIcon);

        baseViewHolder.setText(R.id.tv_device_model, MapUtils.getString("name", map));
        // The description line shows the brand, not a separate description field.
        baseViewHolder.setText(R.id.tv_device_model_desc, MapUtils.getString("brand", map));

    }

}
