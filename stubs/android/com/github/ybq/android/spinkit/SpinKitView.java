// Stand-in for SpinKit's SpinKitView (not served here): an indeterminate spinner, eight dots of fading size turning in a circle while the view is shown.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {
    private static final int DOTS = 8;
    private static final long TURN_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit reads its SpinKit_Style and SpinKit_Color attributes; this stub ignores attrs
        // here, takes the colour from the theme's colorAccent and always draws the same eight-dot
        // spinner.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.parseColor("#80B85A")));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 5f;
        int lead = (int) (SystemClock.uptimeMillis() % TURN_MS * DOTS / TURN_MS);
        for (int i = 0; i < DOTS; i++) {
            int age = (lead - i + DOTS) % DOTS; // 0 = the leading dot, drawn largest
            double angle = 2 * Math.PI * i / DOTS;
            float x = cx + (float) Math.sin(angle) * (radius - dot);
            float y = cy - (float) Math.cos(angle) * (radius - dot);
            canvas.drawCircle(x, y, dot * (1f - age / (float) DOTS), paint);
        }
        if (isShown()) {
            postInvalidateDelayed(TURN_MS / DOTS);
        }
    }
}
