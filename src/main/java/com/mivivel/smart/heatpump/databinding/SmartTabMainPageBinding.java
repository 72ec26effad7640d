/*
 * Binds the smart_tab_main_page layout, whose LinearLayout root holds a tab icon ImageView and a
 * tab label TextView. The inflate overloads inflate the layout detached, add it to the parent only
 * on request and hand the root to bind. bind finds both children by ID and either returns the
 * binding or throws, naming the first view that is missing.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class SmartTabMainPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTabIcon;

    @NonNull
    public final TextView tvTabText;

    private SmartTabMainPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabIcon,
            @NonNull TextView tvTabText) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
        this.tvTabText = tvTabText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartTabMainPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartTabMainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false the call returns the inflated root itself; with true it would return the
        // parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.smart_tab_main_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartTabMainPageBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run icon first, then text, and the first null breaks out with id still set
        // to the ID that failed.
        missingId: {
            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = rootView.findViewById(id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab_text;
            TextView tvTabText = rootView.findViewById(id);
            if (tvTabText == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new SmartTabMainPageBinding((LinearLayout) rootView, ivTabIcon, tvTabText);
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
