/*
 * Binds a list of maps, each holding an image path as a String under "picPath", into thumbnails.
 * The adapter keeps the selected position itself: an item click first moves the highlight, then
 * tells the listener, and every bind compares the item's position with the selection to set its
 * background.
 */
package me.alnerix.imaging.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;

import me.alnerix.imaging.R;

/**
 * 预览页底部的缩略图列表，选中的图片带强调色边框；点击缩略图通知选中位置
 */
public class PicThumAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private final Context mContext;
    private PicSelectListener mPicSelectListener;
    /**
     * Starts at 0, so the first thumbnail is highlighted before any click; setData does not reset
     * it.
     */
    private int mSelectPosition = 0;

    public PicThumAdapter(Context context, List<Map<String, Object>> picPathList) {
        super(R.layout.item_pic_thum, picPathList);
        mContext = context;
        // The highlight moves before the listener hears of it, so the listener sees the adapter
        // already updated.
        setOnItemClickListener((adapter, view, position) -> {
            updateSelectPosition(position);
            if (mPicSelectListener != null) {
                mPicSelectListener.onSelect(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // The map value is cast to String, so "picPath" must hold a String.
        ImageView iv = helper.getView(R.id.iv_pic_thum);
        // 编辑后的图片保存在原路径，不使用缓存以显示最新内容
        Glide.with(mContext)
                .load((String) item.get("picPath"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(iv);
        // The comparison runs on every bind, so the colour follows the selection and is not left
        // over from a recycled view.
        boolean selected = helper.getLayoutPosition() == mSelectPosition;
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.transparent));
    }

    public void updateSelectPosition(int position) {
        mSelectPosition = position;
        // A full rebind, because both the old and the new selected items need their background
        // changed.
        notifyDataSetChanged();
    }

    public void setData(List<Map<String, Object>> picPathList) {
        // Replaces the list; the selected index stays as it was.
        setList(picPathList);
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        mPicSelectListener = picSelectListener;
    }

    public interface PicSelectListener {
        void onSelect(int position);
    }
}
