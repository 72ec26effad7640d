/*
 * Binds the widget_te_edit_text layout: a LinearLayout root, which also serves as llContainer,
 * holding an EditText, a clear and a left ImageView, and two TextViews on the right. inflate
 * builds the tree detached, adds it to the parent only when attachToParent is true, and then calls
 * bind. bind resolves the children in the order et_common, iv_clear, iv_left, right_click_view,
 * tv_right. The first lookup that returns null ends the sequence and throws a NullPointerException
 * carrying that view's resource name, so a partly filled binding is never returned.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class WidgetTeEditTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCommon;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivLeft;

    /**
     * Refers to the same object as rootView, since bind takes both from the root.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView rightClickView;

    @NonNull
    public final TextView tvRight;

    private WidgetTeEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etCommon,
            @NonNull ImageView ivClear, @NonNull ImageView ivLeft, @NonNull LinearLayout llContainer,
            @NonNull TextView rightClickView, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.etCommon = etCommon;
        this.ivClear = ivClear;
        this.ivLeft = ivLeft;
        this.llContainer = llContainer;
        this.rightClickView = rightClickView;
        this.tvRight = tvRight;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTeEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned view as the layout root, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.widget_te_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTeEditTextBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so its value at a break identifies the missing
        // view; if iv_left is absent, the message names iv_left even though et_common and iv_clear
        // were found.
        missingId: {
            id = R.id.et_common;
            EditText etCommon = rootView.findViewById(id);
            if (etCommon == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            // No lookup is needed here because the container is the root cast to LinearLayout, so
            // this step can never break out of the block.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.right_click_view;
            TextView rightClickView = rootView.findViewById(id);
            if (rightClickView == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView for getRoot and once as llContainer.
            return new WidgetTeEditTextBinding((LinearLayout) rootView, etCommon, ivClear, ivLeft, llContainer,
                    rightClickView, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
