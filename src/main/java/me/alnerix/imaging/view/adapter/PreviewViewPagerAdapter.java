/*
 * Pages through a list of image paths for full-size viewing, one ImageView per page. Each page's
 * view is both the object returned to the pager and the child added to the container, so
 * isViewFromObject is a plain identity check, and destroyItem removes that same view.
 */
package me.alnerix.imaging.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * 大图预览：每页一张图片（picPath），完整显示
 */
public class PreviewViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * The caller's list is stored as given, not copied.
     */
    private final List<Map<String, Object>> mPicPathList;

    public PreviewViewPagerAdapter(Context context, List<Map<String, Object>> picPathList) {
        mContext = context;
        mPicPathList = picPathList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return mPicPathList == null ? 0 : mPicPathList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER scales the whole picture into the page without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 编辑后的图片可能覆盖同一路径，不使用缓存
        Glide.with(mContext)
                .load((String) mPicPathList.get(position).get("picPath"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        // The view fills the page; the pager positions it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view added in instantiateItem, so casting it back removes exactly that
        // child.
        container.removeView((View) object);
    }
}
