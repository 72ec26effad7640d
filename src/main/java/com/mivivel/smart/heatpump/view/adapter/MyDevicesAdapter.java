/*
 * Binds each device entry, a string-keyed map, to a list row. The icon URL is read from a nested
 * "detail" map and loaded with Glide, and the name comes straight from the entry. The house and
 * room labels are found by looking up the entry's numeric ids in the cached house and room list
 * singletons.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.utils.MapUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

/**
 * 我的设备列表
 */
public class MyDevicesAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public MyDevicesAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> map) {

        ImageView deviceIcon = baseViewHolder.getView(R.id.iv_device);
        // The icon key sits one level down, inside the entry's "detail" map, not on the entry
        // itself.
        Glide.with(getContext())
                .load(MapUtils.getString("deviceIcon", MapUtils.getMap("detail", map)))
                .into(deviceIcon);

        baseViewHolder.setText(R.id.tv_device_name, MapUtils.getString("deviceName", map));
        baseViewHolder.setText(R.id.tv_house_name,
                UserCacheBean.HouseListBean.getInstance().getHouseNameById(MapUtils.getLong("houseId", map)));
        baseViewHolder.setText(R.id.tv_room_name,
                UserCacheBean.RoomListBean.getInstance().getRoomNameById(MapUtils.getLong("roomId", map)));
    }

}
