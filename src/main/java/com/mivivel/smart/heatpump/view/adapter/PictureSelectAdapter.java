/*
 * Shows a grid of pictures, each entry a map with a "path", and lets the user pick up to a set
 * number of them, numbering picked tiles in the order they were picked. Picks are kept as an
 * ordered list of paths. A path-to-position map, filled as rows bind, lets a click redraw the
 * other picked tiles so their numbers close up after a removal. Each click reports the count or
 * the limit to an optional listener, and getSelectPicPaths hands out the picks.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PictureSelectAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    private int mMaxSelectCount = 1; // 最多可选定数量

    private Context mContext;
    private PicSelectListener mPicSelectListener;
    /**
     * Order matters: a path's index plus one is the number drawn on its tile, so the first pick
     * shows 1.
     */
    private ArrayList<String> mPicPathSelectList = null;  //已经选择的图片地址
    private RequestOptions mOptions;
    /**
     * Filled only in convert, so it holds positions only for rows that have been bound.
     */
    private Map<String, Integer> mPicPathIndexMap = new HashMap<>();  //key为图片的路径，value为位置

    public PictureSelectAdapter(Context context, int maxCount) {
        super(R.layout.item_picture_select);

        mContext = context;
        mMaxSelectCount = maxCount;

        // Thumbnails are decoded at 90dp square, center-cropped, and kept out of both the memory
        // and disk caches.
        mOptions = new RequestOptions();
        mOptions.override(ConvertUtils.dp2px(90), ConvertUtils.dp2px(90));
        mOptions.skipMemoryCache(true);
        mOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        mOptions.centerCrop();
        mOptions.placeholder(R.drawable.image_placeholder);

        mPicPathSelectList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        ImageView iv = helper.itemView.findViewById(R.id.iv_picture);
        TextView selectCount = helper.itemView.findViewById(R.id.select_count);

        // indexOf compares maps by content, so with two equal entries the first match's position
        // is used.
        int position = getData().indexOf(item);
        String path = MapUtils.getString("path", item);

        // Recorded here so a later click can notify this row when its number must change.
        mPicPathIndexMap.put(path, position);

        selectCount.setVisibility(View.VISIBLE);

        if (mPicPathSelectList.contains(path)) {
            selectCount.setBackgroundResource(R.drawable.shape_picture_select_count);

            // E.g. a path at index 2 of the picked list shows "3".
            String index = String.valueOf(mPicPathSelectList.indexOf(path) + 1);
            selectCount.setText(index);

        } else {
            selectCount.setBackgroundResource(R.drawable.shape_picture_unselected);
            selectCount.setText("");
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == mPicPathSelectList) {
                    mPicPathSelectList = new ArrayList<>();
                }

                // 是否可以继续添加item
                // 在移除后进行更新
                boolean canAdd = mPicPathSelectList.size() < mMaxSelectCount;

                if (mPicPathSelectList.contains(path)) {
                    mPicPathSelectList.remove(path);
                    selectCount.setBackgroundResource(R.drawable.shape_picture_unselected);
                    selectCount.setText("");

                    // 刷新其余已选项的序号
                    Iterator<String> it = mPicPathSelectList.iterator();
                    while (it.hasNext()) {
                        String selected = it.next();

                        // Every remaining pick is redrawn so each rebinds with its new index; e.g.
                        // removing the first of three picks turns the others' 2 and 3 into 1 and
                        // 2.
                        int index = mPicPathIndexMap.get(selected);
                        notifyItemChanged(index);
                    }

                    notifyItemChanged(position);
                    // Recomputed after the removal, so freeing a slot when the limit was reached
                    // reports a count rather than the limit.
                    canAdd = mPicPathSelectList.size() < mMaxSelectCount;

                } else { // 未被选中

                    // At the limit a click on an unpicked tile changes nothing, and canAdd, taken
                    // before this branch, is false, so the listener gets hasSelectedMax.
                    if (mPicPathSelectList.size() < mMaxSelectCount) {
                        mPicPathSelectList.add(path);
                        selectCount.setBackgroundResource(R.drawable.shape_picture_select_count);

                        String index = String.valueOf(mPicPathSelectList.indexOf(path) + 1);
                        selectCount.setText(index);

                        notifyItemChanged(position);
                    }
                }

                if (null != mPicSelectListener) {
                    if (canAdd) {
                        int selectCount = mPicPathSelectList == null ? 0 : mPicPathSelectList.size();
                        mPicSelectListener.onSelectChange(selectCount);

                    } else {
                        mPicSelectListener.hasSelectedMax();
                    }
                }
            }
        });

        Glide.with(mContext)
                .asBitmap()
                .apply(mOptions)
                .load(MapUtils.getString("path", item))
                .into(iv);
    }

    /**
     * Replaces the list contents in place and redraws all rows; the picked paths and the position
     * map are kept as they were.
     */
    public void setData(List<HashMap<String, Object>> mediaList) {
        getData().clear();
        getData().addAll(mediaList);
        notifyDataSetChanged();
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        mPicSelectListener = picSelectListener;
    }

    public interface PicSelectListener {
        void hasSelectedMax();

        void onSelectChange(int selectCount);
    }

    /**
     * Returns the field itself, so changes made by the caller alter what the tiles show when they
     * next bind.
     */
    public ArrayList<String> getSelectPicPaths() {
        if (mPicPathSelectList == null) {
            mPicPathSelectList = new ArrayList<>();
        }

        return mPicPathSelectList;
    }
}
