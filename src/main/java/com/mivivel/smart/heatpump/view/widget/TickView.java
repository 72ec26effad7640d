/*
 * Draws a filled circle with a white check mark whose stroke animates from start to end over 400
 * ms. The animation restarts when the view is attached while shown, or when it becomes visible
 * while shown and attached. The animator writes fraction, and onDraw uses it to decide how much of
 * the mark's total length to draw.
 */
package com.mivivel.smart.heatpump.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * 完成对勾：实心圆里一个白色对勾。每次变为可见时，对勾从左到右画出来。
 */
public class TickView extends View {

    private static final int COLOR_CIRCLE = Color.parseColor("#2C8CF4");

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final Path drawnPath = new Path();
    private ValueAnimator tickAnimator;
    /**
     * The share of the mark's length that is drawn, from 0 to 1. It starts at 1, so a view that
     * never animates shows the whole mark.
     */
    private float fraction = 1f;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(COLOR_CIRCLE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so a view inside a hidden parent does not start. The
        // attach check keeps this from starting before onAttachedToWindow, which starts the
        // animation itself.
        if (visibility == VISIBLE && isShown() && isAttachedToWindow()) {
            startTick();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            startTick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tickAnimator != null) {
            tickAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void startTick() {
        // Starting again restarts from an empty mark instead of running two animators.
        if (tickAnimator != null) {
            tickAnimator.cancel();
        }
        tickAnimator = ValueAnimator.ofFloat(0f, 1f);
        tickAnimator.setDuration(400);
        tickAnimator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        tickAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size defaults to 20 dp unless the parent gives an exact or a smaller size.
        int defaultSize = (int) (getResources().getDisplayMetrics().density * 20);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, circlePaint);

        float left = cx - size / 2f;
        float top = cy - size / 2f;
        tickPath.reset();
        // The mark's corners sit at fixed fractions of the square around the circle. For size 60
        // they are (16.2, 31.2), (26.4, 40.8) and (44.4, 21.6) from its top-left, with a stroke of
        // 6.
        tickPath.moveTo(left + size * 0.27f, top + size * 0.52f);
        tickPath.lineTo(left + size * 0.44f, top + size * 0.68f);
        tickPath.lineTo(left + size * 0.74f, top + size * 0.36f);
        tickPaint.setStrokeWidth(size / 12f + 1);

        PathMeasure measure = new PathMeasure(tickPath, false);
        // The first pass adds up the length of every contour, so fraction is taken of the whole
        // mark and not of one stroke.
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        drawnPath.reset();
        measure.setPath(tickPath, false);
        // The second pass copies up to remaining from each contour in turn. For size 60 the legs
        // are about 14.0 and 26.3 long, so fraction 0.5 draws about 20.2: the whole first leg and
        // about 6.2 of the second.
        float remaining = total * fraction;
        do {
            float length = measure.getLength();
            measure.getSegment(0, Math.min(length, remaining), drawnPath, true);
            remaining -= length;
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(drawnPath, tickPaint);
    }
}
