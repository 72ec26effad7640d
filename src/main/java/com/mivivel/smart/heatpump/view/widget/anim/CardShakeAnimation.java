/*
 * An endless view animation that rocks a view about its centre, one full left-right swing every
 * 240 ms, which keeps repeating until the view's animation is cleared.
 */
package com.mivivel.smart.heatpump.view.widget.anim;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 编辑/排序模式下卡片的抖动：绕中心左右来回转动几度，一直重复到 clearAnimation。
 */
public class CardShakeAnimation extends Animation {

    private static final float MAX_DEGREES = 2f;

    private float pivotX;
    /**
     * These come from the animated view's size in initialize, which runs before the first
     * transformation.
     */
    private float pivotY;

    public CardShakeAnimation() {
        setDuration(240);
        setRepeatCount(INFINITE);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A sine over one repeat: t 0.25 gives +2°, 0.75 gives −2°, and 0 and 1 both give 0°, so
        // repeats join without a jump.
        float degrees = (float) (MAX_DEGREES * Math.sin(interpolatedTime * 2 * Math.PI));
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
