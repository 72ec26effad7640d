/*
 * Renders label rows from maps, each with an optional icon, a label, a value and a right arrow.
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

public class SimpleLabelAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public SimpleLabelAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> dataMap) {

        // Whether the "res" key is present, not its value, decides the icon: without it the icon
        // is set gone and takes no space.
        baseViewHolder.setGone(R.id.iv_label_icon, !dataMap.containsKey("res"));
        if(dataMap.containsKey("res")) {
            baseViewHolder.setImageResource(R.id.iv_label_icon, MapUtils.getInt("res", dataMap));
        }
        baseViewHolder.setText(R.id.tv_label, MapUtils.getString("label", dataMap));
        baseViewHolder.setText(R.id.tv_label_value, MapUtils.getString("label_value", dataMap));

        // Any "no_more_operation" key hides the arrow, using setVisible rather than setGone as the
        // icon does.
        baseViewHolder.setVisible(R.id.iv_right_arrow, !dataMap.containsKey("no_more_operation"));

    }

}
