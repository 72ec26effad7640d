/*
 * Binds the activity_switch_4_panel_plugin layout: a root ConstraintLayout, four ImageViews with
 * ids iv_panel1 to iv_panel4, and a ShadowLayout with id panel_layout. inflate inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind resolves the five
 * children by id in that order. It returns an instance only when all are present and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ActivitySwitch4PanelPluginBinding implements ViewBinding {
    /**
     * Exposed through getRoot(); every call returns this same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPanel1;

    @NonNull
    public final ImageView ivPanel2;

    @NonNull
    public final ImageView ivPanel3;

    @NonNull
    public final ImageView ivPanel4;

    /**
     * Typed as the ShadowLayout class imported from com.dd, so the layout's panel_layout element
     * must be of that class for the lookup to assign it.
     */
    @NonNull
    public final ShadowLayout panelLayout;

    private ActivitySwitch4PanelPluginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPanel1, @NonNull ImageView ivPanel2, @NonNull ImageView ivPanel3,
            @NonNull ImageView ivPanel4, @NonNull ShadowLayout panelLayout) {
        this.rootView = rootView;
        this.ivPanel1 = ivPanel1;
        this.ivPanel2 = ivPanel2;
        this.ivPanel3 = ivPanel3;
        this.ivPanel4 = ivPanel4;
        this.panelLayout = panelLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwitch4PanelPluginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitch4PanelPluginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below keeps the layout's own root as the value handed
        // to bind. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_switch_4_panel_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitch4PanelPluginBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so on a break the id left over is the one that was
        // not found; later ids are skipped.
        int id;
        missingId: {
            id = R.id.iv_panel1;
            ImageView ivPanel1 = rootView.findViewById(id);
            if (ivPanel1 == null) {
                break missingId;
            }

            id = R.id.iv_panel2;
            ImageView ivPanel2 = rootView.findViewById(id);
            if (ivPanel2 == null) {
                break missingId;
            }

            id = R.id.iv_panel3;
            ImageView ivPanel3 = rootView.findViewById(id);
            if (ivPanel3 == null) {
                break missingId;
            }

            id = R.id.iv_panel4;
            ImageView ivPanel4 = rootView.findViewById(id);
            if (ivPanel4 == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            ShadowLayout panelLayout = rootView.findViewById(id);
            if (panelLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new ActivitySwitch4PanelPluginBinding((ConstraintLayout) rootView, ivPanel1,
                    ivPanel2, ivPanel3, ivPanel4, panelLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
