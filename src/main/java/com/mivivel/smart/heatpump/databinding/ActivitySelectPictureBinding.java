/*
 * Binds the activity_select_picture layout, whose root is a FrameLayout. It holds finish and skip
 * Buttons, a RelativeLayout operation area, a TextView preview and a RecyclerView of pictures.
 * Callers get an instance from inflate or from bind on an existing view. bind checks the five
 * children in declaration order and stops at the first one absent, throwing with that view's
 * resource name. A returned instance therefore has every field non-null.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivitySelectPictureBinding implements ViewBinding {
    /**
     * Unlike the other layouts here, the root is a FrameLayout, and getRoot() returns that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button finishSelect;

    @NonNull
    public final RelativeLayout operationArea;

    @NonNull
    public final TextView previewView;

    @NonNull
    public final RecyclerView rvPicture;

    @NonNull
    public final Button skipSelect;

    private ActivitySelectPictureBinding(@NonNull FrameLayout rootView,
            @NonNull Button finishSelect, @NonNull RelativeLayout operationArea,
            @NonNull TextView previewView, @NonNull RecyclerView rvPicture,
            @NonNull Button skipSelect) {
        this.rootView = rootView;
        this.finishSelect = finishSelect;
        this.operationArea = operationArea;
        this.previewView = previewView;
        this.rvPicture = rvPicture;
        this.skipSelect = skipSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below, so inflate always receives false. A true flag
        // requires a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_select_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The finally-reported id is the first missing one
        // among finish_select, operation_area, preview_view, rv_picture, skip_select.
        int id;
        missingId: {
            id = R.id.finish_select;
            Button finishSelect = rootView.findViewById(id);
            if (finishSelect == null) {
                break missingId;
            }

            id = R.id.operation_area;
            RelativeLayout operationArea = rootView.findViewById(id);
            if (operationArea == null) {
                break missingId;
            }

            id = R.id.preview_view;
            TextView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.rv_picture;
            RecyclerView rvPicture = rootView.findViewById(id);
            if (rvPicture == null) {
                break missingId;
            }

            id = R.id.skip_select;
            Button skipSelect = rootView.findViewById(id);
            if (skipSelect == null) {
                break missingId;
            }

            // The root cast assumes a FrameLayout root element; a different type throws
            // ClassCastException.
            return new ActivitySelectPictureBinding((FrameLayout) rootView, finishSelect,
                    operationArea, previewView, rvPicture, skipSelect);
        }
        // Only reached by a break, so id is the missing view's id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
