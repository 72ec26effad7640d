/*
 * Binds recommended scene rows, giving each scene image rounded corners whose radius comes from
 * the dp_8 dimension.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.CornerImageView;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

/**
 * 推荐场景
 */
public class RecommendSceneAdapter extends BaseQuickAdapter<HashMap<String,Object>, BaseViewHolder> {

    public RecommendSceneAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, HashMap<String,Object> dataMap) {

        CornerImageView view = baseViewHolder.getView(R.id.iv_scene);
        // getDimensionPixelOffset turns the dimension into whole pixels for the current screen
        // density, truncating, and that pixel value is the corner radius; the entry map is not
        // read.
        view.setRoundCorner(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8));

    }
}
