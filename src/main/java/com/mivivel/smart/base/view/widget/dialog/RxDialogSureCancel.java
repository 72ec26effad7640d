/*
 * A dialog with a title, content text, optional logo and both confirm and cancel buttons, built on
 * RxDialog. Every constructor inflates the dialog_sure_false layout and wires both buttons once.
 * The listeners are kept in fields and read at click time, so they can be set or replaced at any
 * point before a click. Either button dismisses the dialog first and then calls its listener, if
 * one is set, with the view and the dialog.
 */
package com.mivivel.smart.base.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.mivivel.smart.base.R;

/**
 * 只有确定和取消按钮的dialog
 */
public class RxDialogSureCancel extends RxDialog {

    private TextView mTvTitle, mTvContent, mTvSure, mTvCancel;

    private ImageView mIvLogo;
    /**
     * Both may stay null; a click then only dismisses the dialog.
     */
    private OnClickListener sureListener, cancelListener;
    private ViewGroup mViewGroup;

    public RxDialogSureCancel(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSureCancel(Context context,
                              boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener
    ) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    /**
     * Behaves the same as the Context constructor; callers passing an Activity pick this overload.
     */
    public RxDialogSureCancel(Activity context) {
        super(context);
        initView();
    }

    public RxDialogSureCancel(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public ImageView getLogoView() {
        return mIvLogo;
    }

    /**
     * 设置logo
     */
    public RxDialogSureCancel setIcon(int iconRes) {
        // Pads the display area by 55dp on top and 15dp on the other sides, converted to pixels by
        // screen density.
        mIvLogo.setImageResource(iconRes);
        mViewGroup
                .setPadding(ConvertUtils.dp2px(15), ConvertUtils
                        .dp2px(55), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
        return this;
    }

    /**
     * 设置标题
     */
    public RxDialogSureCancel setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public RxDialogSureCancel setContent(CharSequence s) {
        // SpannableString content gets LinkMovementMethod so spans such as links react to taps;
        // other text is set without changing the movement method.
        if (s instanceof SpannableString) {
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        mTvContent.setText(s);
        return this;
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * 设置确定按钮文字
     */
    public RxDialogSureCancel setSure(String strSure) {
        mTvSure.setText(strSure);
        return this;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    /**
     * 设置取消按钮文字
     */
    public RxDialogSureCancel setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
        return this;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    /**
     * Only stored; the handler from initView reads the field on each click, so a later call
     * replaces the earlier listener.
     */
    public RxDialogSureCancel setSureListener(OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public RxDialogSureCancel setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 是否取消显示
     */
    public RxDialogSureCancel setCanceledOnTouchOutsideEx(boolean flag) {
        setCanceledOnTouchOutside(flag);
        return this;
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_sure_false, null);
        mViewGroup = inflate.findViewById(R.id.dialog_display_area);
        mIvLogo = inflate.findViewById(R.id.iv_logo);
        mTvSure = inflate.findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener sees a dialog that is
                // already dismissed.
                dismiss();
                if (sureListener != null) {
                    sureListener.onClick(v, RxDialogSureCancel.this);
                }
            }
        });
        mTvCancel = inflate.findViewById(R.id.tv_cancel);
        // Made visible here whatever its visibility in the layout.
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v, RxDialogSureCancel.this);
                }
            }
        });
        mTvContent = inflate.findViewById(R.id.tv_content);
        mTvContent.setTextIsSelectable(true);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        setContentView(inflate);
    }

    /**
     * Same shape as RxDialogSure.OnClickListener but a separate type, so one listener object
     * serves both dialogs only if it implements both.
     */
    public interface OnClickListener {
        void onClick(View v, Dialog dialog);
    }
}
