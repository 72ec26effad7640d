/*
 * Binds message rows from HashMaps, showing each message's content and push time. It registers
 * tv_action as a child click view, so taps on it reach the adapter's child click listener rather
 * than the row click listener.
 */
package com.mivivel.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Desc: 消息中心适配器</p>
 **/
public class MessageCenterAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public MessageCenterAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_action);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap<String, Object> itemData) {
        baseViewHolder.setText(R.id.describe, MapUtils.getString("content", itemData));
        baseViewHolder.setText(R.id.time, MapUtils.getString("pushTime", itemData));
    }
}
