/*
 * Shows each room entry as its name and a device count line, both read from the entry map by key.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public RoomListAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> map) {

        baseViewHolder.setText(R.id.tv_room_name, MapUtils.getString("name", map));
        // The count follows the "设备：" label, e.g. a deviceCount of 3 shows "设备：3".
        baseViewHolder.setText(R.id.tv_device_number, "设备：" + MapUtils.getInt("deviceCount", map));

    }

}
