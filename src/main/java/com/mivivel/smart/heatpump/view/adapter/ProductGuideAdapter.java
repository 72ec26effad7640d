/*
 * Fills each row's guide description with one plain string from the list; nothing else is bound,
 * so a row shows exactly the string it was given.
 */
package com.mivivel.smart.heatpump.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProductGuideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductGuideAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String guide) {
        baseViewHolder.setText(R.id.tv_guide_desc, guide);
    }
}
