/*
 * A dialog with a title, content text, optional logo and a single confirm button, built on
 * RxDialog. Each constructor forwards to RxDialog and then inflates the dialog_sure layout, so the
 * views exist before any setter runs. Setters return the dialog for chaining, and the confirm
 * handler dismisses the dialog before calling back.
 */
package com.mivivel.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mivivel.smart.base.R;

/**
 * 只有确定键的dialog
 */
public class RxDialogSure extends RxDialog {
    private TextView mTvTitle, mTvContent, mTvSure;
    private ImageView mIvLogo;
    private OnClickListener sureListener;
    private ViewGroup mViewGroup;

    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context,
                        boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener
    ) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public ImageView getLogoView() {
        return mIvLogo;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    /**
     * Until this is called, this class gives the confirm button no click handler. The listener is
     * captured by the inner handler and called after dismiss with the clicked view and this
     * dialog.
     */
    public RxDialogSure setSureListener(final OnClickListener sureListener) {
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                sureListener.onClick(v, RxDialogSure.this);
            }
        });
        return this;
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * 设置logo
     */
    public RxDialogSure setIcon(int iconRes) {
        // Besides the image, the display area gets 55dp of top padding and 15dp on the other
        // sides; dp2px scales by density, so 55dp is about 110px at density 2.
        mIvLogo.setImageResource(iconRes);
        mViewGroup.setPadding(ConvertUtils.dp2px(15), ConvertUtils
                .dp2px(55), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
        return this;
    }

    /**
     * 设置标题
     */
    public RxDialogSure setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置确定按钮文字
     */
    public RxDialogSure setSure(String s) {
        mTvSure.setText(s);
        return this;
    }

    /**
     * Wraps setCancelable so that it returns this for chaining.
     */
    public RxDialogSure setCancelableEx(boolean flag) {
        setCancelable(flag);
        return this;
    }

    public RxDialogSure setContent(CharSequence content, Context context) {
        // Strings that match a URL, and any SpannableString, get LinkMovementMethod so their links
        // react to taps; other text is set without changing the movement method.
        if (content instanceof String && RegexUtils.isURL((String) content)) {
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(content);
        } else {
            if (content instanceof SpannableString) {
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTvContent.setText(content);
        }
        return this;
    }

    /**
     * 是否取消显示
     */
    public RxDialogSure setCanceledOnTouchOutsideEx(boolean flag) {
        setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * Called once from every constructor; the views found here are the ones every getter and
     * setter acts on.
     */
    private void initView() {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_sure, null);
        mViewGroup = inflate.findViewById(R.id.dialog_display_area);
        mTvSure = inflate.findViewById(R.id.tv_sure);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        // Title and content are made selectable so the user can copy them.
        mTvTitle.setTextIsSelectable(true);
        mTvContent = inflate.findViewById(R.id.tv_content);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvContent.setTextIsSelectable(true);
        mIvLogo = inflate.findViewById(R.id.iv_logo);
        setContentView(inflate);
    }

    /**
     * Callback for the confirm button, given the clicked view and the dialog.
     */
    public interface OnClickListener {
        void onClick(View v, Dialog dialog);
    }
}
