/*
 * Wraps a list of items and builds one tag view per position for TagFlowLayout; a null list
 * becomes an empty one, so getCount returns 0.
 */
package com.mivivel.smart.heatpump.view.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每条数据由 getView 生成一个标签view。
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
