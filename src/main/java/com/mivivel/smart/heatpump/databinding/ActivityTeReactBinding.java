/*
 * Wraps the activity_te_react layout, whose only bound view is its root ConstraintLayout. No child
 * is looked up, so bind cannot fail for a missing id, only for a null or wrongly typed root.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityTeReactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityTeReactBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeReactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeReactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is applied below via addView; a true value requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_te_react, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeReactBinding bind(@NonNull View rootView) {
        // inflate always passes the view returned by LayoutInflater, so this check matters for
        // direct bind calls, which throw NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new ActivityTeReactBinding((ConstraintLayout) rootView);
    }
}
