/*
 * Draws the image view's content through a rounded-rectangle clip whose corner radius, in pixels,
 * comes from setRoundCorner. onDraw rebuilds the clip from the current width and height on every
 * draw, so size changes need no extra call.
 */
package com.mivivel.smart.heatpump.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按 setRoundCorner 设置的半径（像素）裁出四个圆角。
 */
public class CornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Stays 0 until setRoundCorner is called, and any radius of 0 or less draws the image without
     * clipping.
     */
    private float cornerRadius;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundCorner(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on each draw. With radius 30 on a 100×60 view, the two short ends
        // become full semicircles.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore keep the clip to the image alone, so anything drawn on the same canvas
        // after this onDraw is not rounded off.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
