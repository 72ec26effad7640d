package com.mivivel.smart.base.view.widget.sweetalertdialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：进度（PROGRESS_TYPE）、成功（SUCCESS_TYPE）、失败（ERROR_TYPE）三种状态，
 * 可以用 changeAlertType 在显示过程中切换。确认按钮只在成功和失败状态下出现，点击后关闭对话框。
 */
public class SweetAlertDialog extends Dialog {

    public static final int SUCCESS_TYPE = 2;
    public static final int ERROR_TYPE = 1;
    public static final int PROGRESS_TYPE = 5;

    private static final int COLOR_PROGRESS = Color.parseColor("#2C8CF4");
    private static final int COLOR_SUCCESS = Color.parseColor("#A5DC86");
    private static final int COLOR_ERROR = Color.parseColor("#F27474");

    private final StateView stateView;
    private final TextView titleView;
    private final Button confirmButton;
    private final ProgressHelper progressHelper;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        stateView = new StateView(context);
        root.addView(stateView, new LinearLayout.LayoutParams(dp(64), dp(64)));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#575757"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(16);
        root.addView(titleView, titleParams);

        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.WHITE);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(COLOR_PROGRESS);
        buttonBackground.setCornerRadius(dp(4));
        confirmButton.setBackground(buttonBackground);
        confirmButton.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                dp(120), LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(20);
        root.addView(confirmButton, buttonParams);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        progressHelper = new ProgressHelper();
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * 切换状态：进度状态隐藏确认按钮，成功和失败状态显示对应图标和确认按钮
     */
    public void changeAlertType(int alertType) {
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        stateView.setType(alertType);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * 进度状态下的进度控制
     */
    public class ProgressHelper {
        private float progress;

        /**
         * @param progress 进度，0~1 的小数
         */
        public void setProgress(float progress) {
            this.progress = Math.max(0f, Math.min(1f, progress));
            stateView.invalidate();
        }

        public float getProgress() {
            return progress;
        }
    }

    /**
     * 状态图标：进度为转动的圆弧和已完成的进度弧，成功为绿色圆圈加对勾，失败为红色圆圈加叉
     */
    private class StateView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final Path path = new Path();
        private ValueAnimator spinAnimator;
        private float spinAngle;
        private int type;

        StateView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setType(int type) {
            this.type = type;
            if (type == PROGRESS_TYPE) {
                startSpin();
            } else if (spinAnimator != null) {
                spinAnimator.cancel();
            }
            invalidate();
        }

        private void startSpin() {
            if (spinAnimator != null && spinAnimator.isRunning()) {
                return;
            }
            spinAnimator = ValueAnimator.ofFloat(0f, 360f);
            spinAnimator.setDuration(1000);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.addUpdateListener(animation -> {
                spinAngle = (float) animation.getAnimatedValue();
                invalidate();
            });
            spinAnimator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (spinAnimator != null) {
                spinAnimator.cancel();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float stroke = getWidth() / 16f;
            paint.setStrokeWidth(stroke);
            oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            float w = getWidth();
            float h = getHeight();
            if (type == PROGRESS_TYPE) {
                paint.setColor(Color.parseColor("#E0E0E0"));
                canvas.drawArc(oval, 0, 360, false, paint);
                paint.setColor(COLOR_PROGRESS);
                float progress = progressHelper == null ? 0f : progressHelper.getProgress();
                if (progress > 0f) {
                    canvas.drawArc(oval, -90, 360 * progress, false, paint);
                } else {
                    canvas.drawArc(oval, spinAngle, 60, false, paint);
                }
            } else if (type == SUCCESS_TYPE) {
                paint.setColor(COLOR_SUCCESS);
                canvas.drawArc(oval, 0, 360, false, paint);
                path.reset();
                path.moveTo(w * 0.28f, h * 0.52f);
                path.lineTo(w * 0.44f, h * 0.68f);
                path.lineTo(w * 0.74f, h * 0.36f);
                canvas.drawPath(path, paint);
            } else {
                paint.setColor(COLOR_ERROR);
                canvas.drawArc(oval, 0, 360, false, paint);
                canvas.drawLine(w * 0.34f, h * 0.34f, w * 0.66f, h * 0.66f, paint);
                canvas.drawLine(w * 0.66f, h * 0.34f, w * 0.34f, h * 0.66f, paint);
            }
        }
    }
}
