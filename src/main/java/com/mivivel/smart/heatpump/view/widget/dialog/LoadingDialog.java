/*
 * A progress dialog, not closed by outside taps, whose layout is built in code: a dark rounded box
 * holding an indeterminate spinner above a message line. setMessage is redirected to that line. On
 * every start, onStart makes the window background transparent and the window 140 dp wide, so only
 * the rounded box shows.
 */
package com.mivivel.smart.heatpump.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * 加载中对话框：转动的进度圈和一行提示文字。setMessage 设置的是这行提示文字。
 */
public class LoadingDialog extends AlertDialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // dp converts and truncates: at density 2.75, 20 dp gives 55 px and 12 dp gives 33 px.
        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        // This default text stays until setMessage replaces it.
        messageView.setText("加载中...");
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(context, 12);
        content.addView(messageView, messageParams);

        // setView puts the box in AlertDialog's custom view area.
        setView(content);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setMessage(CharSequence message) {
        // The override sends the text to messageView instead of AlertDialog's own message area,
        // which is left unused.
        messageView.setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // A transparent background means the window's default background does not show around
            // the rounded box.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(dp(getContext(), 140), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
