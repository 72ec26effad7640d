/*
 * Supplies the group column of a linkage list. The layout and view ids tell the linkage library
 * which views make up a group row, and onBindViewHolder fills one row with its title and selection
 * state.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ItemDeviceCategoryPrimaryBinding;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

/**
 * <p>Desc: 一级列表适配器（设备分类组），选中的分类以强调色显示</p>
 **/
public class DeviceCategoryPrimaryAdapter implements ILinkagePrimaryAdapterConfig {

    /**
     * Set through setContext before rows are bound; used only to resolve the row colours.
     */
    private Context mContext;

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_category_primary;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title) {
        TextView tvGroup = ItemDeviceCategoryPrimaryBinding.bind(holder.itemView).tvGroup;
        tvGroup.setText(title);
        tvGroup.setSelected(selected);
        // The accent colour marks the selected group and the primary font colour marks the others.
        // Both are set on every bind, because a recycled row would otherwise keep its old colour.
        tvGroup.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.font_color_primary));
    }
}
