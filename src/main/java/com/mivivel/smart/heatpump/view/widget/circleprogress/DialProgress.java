/*
 * Draws a square progress dial: a 270° background arc with a highlighted arc over it, a ring of
 * ticks inside that light up with progress, and the rounded percentage in the centre. setValue
 * clamps to 0–100 and redraws. onDraw derives every size from the smaller side, so the dial scales
 * with the view.
 */
package com.mivivel.smart.heatpump.view.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表盘进度：270°的刻度表盘，已完成的刻度和进度弧高亮，中间显示百分比。值的范围 0~100。
 */
public class DialProgress extends View {

    private static final float MAX_VALUE = 100f;
    /**
     * Canvas angles run clockwise from 3 o'clock, so a sweep from 135° to 405° leaves the gap at
     * the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    /**
     * These are intervals, not ticks: the loop draws DIAL_COUNT + 1 ticks, 5° apart.
     */
    private static final int DIAL_COUNT = 54;

    private static final int COLOR_BACKGROUND = Color.parseColor("#E3E8F0");
    private static final int COLOR_PROGRESS = Color.parseColor("#2C8CF4");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float value;

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        dialPaint.setStyle(Paint.Style.STROKE);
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (getResources().getDisplayMetrics().density * 200);
        // The smaller resolved side is used for both dimensions, which keeps the view square. The
        // default is 200 dp.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float arcWidth = size / 20f;
        // The stroke is centred on radius, so half of it stays inside the view. Size 400 gives
        // arcWidth 20 and radius 180.
        float radius = size / 2f - arcWidth;
        float percent = value / MAX_VALUE;

        arcPaint.setStrokeWidth(arcWidth);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setColor(COLOR_BACKGROUND);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(COLOR_PROGRESS);
        if (percent > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * percent, false, arcPaint);
        }

        // 刻度
        dialPaint.setStrokeWidth(size / 120f + 1);
        // The ticks sit inward of the arc by 1.2 arc widths. For size 400 they run from radius 136
        // to 156.
        float outer = radius - arcWidth * 1.2f;
        float inner = outer - arcWidth;
        // Ticks 0 to lit are lit. Value 50 gives lit 27, which lights 28 ticks up to the one at
        // 270°, straight up.
        int lit = Math.round(DIAL_COUNT * percent);
        for (int i = 0; i <= DIAL_COUNT; i++) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / DIAL_COUNT);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // The percent check keeps tick 0 unlit at value 0, where lit is also 0.
            dialPaint.setColor(i <= lit && percent > 0 ? COLOR_PROGRESS : COLOR_BACKGROUND);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, dialPaint);
        }

        textPaint.setTextSize(size / 6f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this baseline centres the text's height on
        // cy. The value is rounded, so 49.6 shows as 50%.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(Math.round(value) + "%", cx, baseline, textPaint);
    }
}
