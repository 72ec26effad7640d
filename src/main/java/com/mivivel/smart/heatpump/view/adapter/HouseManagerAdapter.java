/*
 * Binds one row per house from a HashMap: its name, whether the user created or joined it, its
 * room, device and member counts, and its city. Each count and the city are shown after a Chinese
 * label.
 */
package com.mivivel.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Desc: 家庭适配器</p>
 **/
public class HouseManagerAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public HouseManagerAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap<String, Object> itemMap) {
        baseViewHolder.setText(R.id.tv_home_name, MapUtils.getString("houseName", itemMap));
        // Only isOwner == 1 reads as created by the user; any other value reads as joined.
        baseViewHolder.setText(R.id.tv_home_type, MapUtils.getInt("isOwner", itemMap) == 1 ? "我创建的" : "我加入的");
        baseViewHolder.setText(R.id.tv_room_number, "房间：" + MapUtils.getInt("roomCount", itemMap));
        baseViewHolder.setText(R.id.tv_device_number, "设备：" + MapUtils.getInt("deviceCount", itemMap));
        baseViewHolder.setText(R.id.tv_member_number, "成员：" + MapUtils.getInt("memberCount", itemMap));
        baseViewHolder.setText(R.id.tv_location, "位置：" + MapUtils.getString("cityName", itemMap));
    }
}
