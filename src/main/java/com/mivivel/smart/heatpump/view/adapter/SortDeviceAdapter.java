/*
 * Lists devices for reordering. The adapter mixes in the drag module, and a sort-mode flag makes
 * every bound row run a shake animation. Switching the mode rebinds all rows so the animation
 * starts or stops on each.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.widget.anim.CardShakeAnimation;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public class SortDeviceAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> implements DraggableModule {

    /**
     * Must be non-null when convert runs, since it is unboxed there.
     */
    private Boolean sortMode = false;

    /**
     * This one animation object is started on every row while sort mode is on.
     */
    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public SortDeviceAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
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

        ImageView deviceIcon = baseViewHolder.getView(R.id.iv_device_icon);

        // The icon is the same drawable for every entry, whatever the map holds.
        Glide.with(getContext())
                .load(R.drawable.ic_air_conditioner)
                .into(deviceIcon);

        baseViewHolder.setText(R.id.tv_device_name, MapUtils.getString("deviceName", map));

        if(sortMode) {
            baseViewHolder.itemView.startAnimation(mAnimation);
        }
        else {
            // Clears any animation a recycled row view still carries from sort mode.
            baseViewHolder.itemView.clearAnimation();
        }
    }

}
