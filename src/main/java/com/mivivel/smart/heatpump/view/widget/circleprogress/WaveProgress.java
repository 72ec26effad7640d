/*
 * Draws a circular gauge filled up to the set percentage with two overlapping sine waves that
 * scroll while the view is attached. setValue clamps to 0–100 and redraws. An endless animator,
 * created on attach and cancelled on detach, moves waveOffset from 0 to 1 every 1.5 s and redraws.
 * onDraw clips to the circle, works out the water line from value, and has drawWave fill each wave
 * from its surface down to the view's bottom.
 */
package com.mivivel.smart.heatpump.view.widget.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 水波进度球：圆里的水位随进度升高，水面是不停向前流动的两层正弦波，中间显示百分比。值的范围 0~100。
 */
public class WaveProgress extends View {

    private static final float MAX_VALUE = 100f;

    private static final int COLOR_CIRCLE = Color.parseColor("#E3E8F0");
    private static final int COLOR_WAVE_DARK = Color.parseColor("#2C8CF4");
    private static final int COLOR_WAVE_LIGHT = Color.parseColor("#802C8CF4");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private ValueAnimator waveAnimator;
    /**
     * The phase in whole wavelengths, from 0 to 1. One full cycle moves the wave by exactly its
     * width, so the loop has no seam.
     */
    private float waveOffset;
    private float value;

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(COLOR_CIRCLE);
        wavePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * @param value 进度，0~100，超出范围时取边界值
     */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach. Detach cancels and drops it, so redrawing stops
        // while the view is detached.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(animation -> {
            waveOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (getResources().getDisplayMetrics().density * 150);
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;

        canvas.drawCircle(cx, cy, radius, circlePaint);

        // Clipping to the circle means the wave fills, which reach the view's bottom and full
        // width, only show inside the ball. restore comes before the text, so the text is not
        // clipped.
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // The water line rises from the bottom of the circle by size × value/100. Size 150 and
        // value 40 put it at 90 of 150.
        float level = cy + radius - size * (value / MAX_VALUE);
        // Empty and full get a flat surface, so no wave shows at 0 and nothing spills past the top
        // at 100. Otherwise the amplitude is size/25, which is 6 for size 150.
        float amplitude = value <= 0 || value >= MAX_VALUE ? 0 : size / 25f;
        // The lighter wave is half a wavelength ahead, so its crests fall on the darker wave's
        // troughs. It is drawn first, so the darker wave lies over it.
        drawWave(canvas, cx - radius, size, level, amplitude, waveOffset + 0.5f, COLOR_WAVE_LIGHT);
        drawWave(canvas, cx - radius, size, level, amplitude, waveOffset, COLOR_WAVE_DARK);
        canvas.restore();

        textPaint.setTextSize(size / 5f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(Math.round(value) + "%", cx, baseline, textPaint);
    }

    private void drawWave(Canvas canvas, float left, float width, float level, float amplitude,
                          float phase, int color) {
        wavePath.reset();
        // The shape starts and ends at the view's bottom, so the whole area under the surface is
        // filled.
        wavePath.moveTo(left, getHeight());
        // 41 points spread one full wavelength across width. With phase p, point i sits at level +
        // amplitude·sin(2π(i/40 + p)).
        int steps = 40;
        for (int i = 0; i <= steps; i++) {
            float x = left + width * i / steps;
            double angle = 2 * Math.PI * ((double) i / steps + phase);
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(left + width, getHeight());
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
