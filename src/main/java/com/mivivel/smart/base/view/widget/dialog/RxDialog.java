package com.mivivel.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：无标题栏，宽度为屏幕宽度的85%，默认居中显示。
 * 子类在构造函数里调用 super 之后再 setContentView。
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        initWindow();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    /**
     * @param alpha   窗口透明度（0~1）
     * @param gravity 窗口在屏幕上的位置，如 Gravity.BOTTOM
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
