/*
 * Builds its children from a TagAdapter and keeps at most one tag selected through each view's
 * selected state. setAdapter replaces all children and clears the selection. Each tag's click
 * listener calls select with its position, which updates selectedPosition and then sets every
 * child's selected flag to match. getSelectedList reports that one position as a set.
 */
package com.mivivel.smart.heatpump.view.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选的标签流式布局：点一个标签选中它（view 的 selected 状态为 true），同时取消其他标签；
 * 再点已选中的标签取消选中。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    /**
     * -1 means nothing is selected; any other value is a child index.
     */
    private int selectedPosition = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Reset before the views are rebuilt, so a position from the old adapter never carries
        // over.
        selectedPosition = -1;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setSelected(false);
            // position is a final copy of i, so each listener captures its own index.
            tagView.setOnClickListener(v -> select(position));
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /**
     * 选中的标签位置，未选中时为空集合
     */
    public Set<Integer> getSelectedList() {
        Set<Integer> selected = new HashSet<>();
        if (selectedPosition >= 0) {
            selected.add(selectedPosition);
        }
        return selected;
    }

    private void select(int position) {
        // Clicking the selected tag clears it: with selectedPosition 2, a click on 2 gives -1,
        // while a click on 4 gives 4 and deselects 2.
        selectedPosition = selectedPosition == position ? -1 : position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedPosition);
        }
    }
}
