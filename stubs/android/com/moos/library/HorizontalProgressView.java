// Stand-in for HorizontalProgressView (com.moos, not served here): a rounded horizontal bar filled to progress (0-100) with a start-to-end colour gradient, the percentage drawn above it.
package com.moos.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub reads no custom attributes from attrs, so colours or text settings given in a layout
 * are ignored and only setStartColor and setEndColor change the gradient, unlike the library's
 * view, which takes them from its own styled XML attributes.
 */
public class HorizontalProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startColor = Color.parseColor("#80B85A");
    private int endColor = Color.parseColor("#80B85A");
    private float progress;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (28 * density));
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    /** 0 to 100; values outside are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float barHeight = 6 * density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float top = bottom - barHeight;
        float radius = barHeight / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float end = left + (right - left) * progress / 100f;
        if (end > left) {
            barPaint.setShader(new LinearGradient(left, 0, end, 0, startColor, endColor, Shader.TileMode.CLAMP));
            rect.set(left, top, end, bottom);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
        float textX = Math.max(left + textPaint.getTextSize(), Math.min(end, right - textPaint.getTextSize()));
        canvas.drawText(Math.round(progress) + "%", textX, top - 4 * density, textPaint);
    }
}
