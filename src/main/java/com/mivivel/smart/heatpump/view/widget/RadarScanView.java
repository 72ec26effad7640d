/*
 * Draws a radar face of four rings and a cross inside the smaller half of the view, with a
 * sweep-gradient wedge that an endless animator turns once every two seconds. The animator starts
 * when the view is attached to a window and is cancelled when it is detached. Each update stores
 * the angle and redraws, and onDraw rotates the shader's local matrix by that angle. onSizeChanged
 * creates the gradient around the centre, so it has to run before the wedge can turn. After
 * stopScan the wedge freezes, and later attaches no longer restart it.
 */
package com.mivivel.smart.heatpump.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 雷达扫描：几圈同心圆和十字线，上面一道扇形扫描光不停旋转。显示后开始扫描，stopScan 停止。
 */
public class RadarScanView extends View {

    private static final int COLOR_LINE = Color.parseColor("#552C8CF4");
    private static final int COLOR_SCAN = Color.parseColor("#2C8CF4");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator scanAnimator;
    private float angle;
    /**
     * Once stopScan sets this, it is never cleared, so the view stays still for the rest of its
     * life.
     */
    private boolean stopped = false;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(COLOR_LINE);
        scanPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stopped) {
            startScan();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private void startScan() {
        // Any running animator is cancelled first, so two animators never drive angle at the same
        // time.
        cancelAnimator();
        scanAnimator = ValueAnimator.ofFloat(0f, 360f);
        scanAnimator.setDuration(2000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.start();
    }

    /**
     * 停止扫描动画，扫描光停在当前位置
     */
    public void stopScan() {
        // angle keeps its last value, which is why the wedge stays where it stopped.
        stopped = true;
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Colour stops 0, 0.75 and 1 leave three quarters of the turn empty and fade into the scan
        // colour over the last quarter, which forms the lit wedge.
        scanPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, COLOR_SCAN},
                new float[]{0f, 0.75f, 1f}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 2 px is held back so the 2 px ring strokes are not cut off at the edge. A 200×300 view
        // gives radius 98 and rings at 24.5, 49, 73.5 and 98.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        if (radius <= 0) {
            return;
        }
        linePaint.setStrokeWidth(2);
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, radius * i / 4f, linePaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, linePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, linePaint);

        // The shader exists only after onSizeChanged, so the rotation is skipped until then.
        if (scanPaint.getShader() != null) {
            matrix.setRotate(angle, cx, cy);
            scanPaint.getShader().setLocalMatrix(matrix);
        }
        canvas.drawCircle(cx, cy, radius, scanPaint);
    }
}
