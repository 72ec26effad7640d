/*
 * Configures the secondary list of a linkage list for device categories. It supplies the grid item
 * and header layouts and a three-column grid span, and it binds each grouped item's title and its
 * icon, which is loaded with Glide. setContext must be called before any binding, because
 * onBindViewHolder hands mContext to Glide. Taps on an item's container are forwarded to the
 * listener given to setOnItemClickListener, if one has been set.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.model.bean.DeviceCategoryGroupedItem;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

/**
 * <p>Desc: 二级列表适配器</p>
 **/
public class DeviceCategorySecondaryAdapter implements ILinkageSecondaryAdapterConfig<DeviceCategoryGroupedItem.ItemInfo> {

    // 二级列表在网格模式下的 span count 值
    private static final int SPAN_COUNT_FOR_GRID_MODE = 3;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    /**
     * 设置上下文
     */
    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    // ------------------------- GridMode 二级列表网格模式 下的各view之配置 ----------

    /**
     * 二级列表网格模式下的 GridItem layoutId
     */
    @Override
    public int getGridLayoutId() {
        return R.layout.item_device_category_secondary;
    }

    // ------------------------- LinearMode 二级列表线性模式 下的各view之配置 ----------

    /**
     * 二级列表线性模式下的 LinearItem layoutId
     */
    @Override
    public int getLinearLayoutId() {
        // Zero means no linear-mode item layout is supplied; only the grid item layout is a real
        // resource.
        return 0;
    }

    /**
     * 二级列表线性模式下的可能会用到的 HeaderItem layoutId
     */
    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_device_category_secondary_header;
    }

    /**
     * 二级列表线性模式下的可能会用到的 HeaderItem contentViewId
     */
    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    /**
     * 二级列表线性模式下的可能会用到的 FooterItem layoutId
     */
    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    /**
     * 二级列表网格模式下 span count 值
     */
    @Override
    public int getSpanCountOfGridMode() {
        // Three cells per row in grid mode.
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    /**
     * 绑定二级列表 CustomViewHolder 内的数据
     */
    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> item) {
        TextView tvDeviceCategoryName = holder.getView(R.id.tv_device_category_name);
        tvDeviceCategoryName.setText(item.info.getTitle());
        ImageView ivDeviceCategoryIcon = holder.getView(R.id.iv_device_category_icon);
        String deviceCategoryIconUrl = item.info.getDeviceCategoryIconUrl();
        // Uses the context from setContext; Glide.with rejects a null context, so binding before
        // setContext fails here.
        Glide.with(mContext).load(deviceCategoryIconUrl).into(ivDeviceCategoryIcon);
        View iconContainer = holder.getView(R.id.cl_item_container);

        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still receives taps.
        iconContainer.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * 绑定二级列表 HeaderViewHolder 内的数据
     */
    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> item) {
        TextView titleTv = holder.getView(R.id.secondary_header);
        // Header rows show the group name carried in the grouped item's header field.
        titleTv.setText(item.header);
    }

    /**
     * 绑定二级列表 FooterViewHolder 内的数据
     */
    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> item) {
        TextView footerTv = holder.getView(R.id.tv_secondary_footer);
        // Footer text is always cleared.
        footerTv.setText("");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the whole grouped item so the caller can reach item.info for the tapped category.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseGroupedItem<DeviceCategoryGroupedItem.ItemInfo> item);
    }
}
