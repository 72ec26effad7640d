/*
 * Lists rooms for reordering with the drag module, showing each room's name and device count.
 * While sort mode is on, every bound row runs the shake animation, and setSortMode rebinds all
 * rows to start or stop it.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.widget.anim.CardShakeAnimation;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public class SortRoomAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> implements DraggableModule {

    /**
     * Must be non-null when convert runs, since it is unboxed there.
     */
    private Boolean sortMode = false;

    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public SortRoomAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    public void setSortMode(Boolean sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    public Boolean getSortMode() {
        return sortMode;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String, Object> map) {

        baseViewHolder.setText(R.id.tv_room_name, MapUtils.getString("name", map));
        // E.g. a deviceCount of 2 shows "设备：2".
        baseViewHolder.setText(R.id.tv_device_number, "设备：" + MapUtils.getInt("deviceCount", map));

        if(sortMode) {
            baseViewHolder.itemView.startAnimation(mAnimation);
        }
        else {
            // Clears any animation left on a recycled row from sort mode.
            baseViewHolder.itemView.clearAnimation();
        }
    }

}
