/*
 * Binds the activity_switch_panel_plugin layout under a root ConstraintLayout. It holds four
 * ImageViews with ids iv_panel1 to iv_panel4 and a ShadowLayout with id panel_layout, the same ids
 * and types as ActivitySwitch4PanelPluginBinding but read from a different layout resource.
 * Callers obtain an instance through inflate or bind. bind succeeds only when every one of the
 * five ids resolves, so no field of a returned binding is null.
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

public final class ActivitySwitchPanelPluginBinding implements ViewBinding {
    /**
     * Private root, returned unchanged by getRoot().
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
     * Must be the com.dd ShadowLayout class in the layout, or the typed lookup in bind fails.
     */
    @NonNull
    public final ShadowLayout panelLayout;

    private ActivitySwitchPanelPluginBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivitySwitchPanelPluginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent-based LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitchPanelPluginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the explicit addView below rather than by the inflater, so
        // bind always receives the layout's root. A true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_switch_panel_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchPanelPluginBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup. The first missing one among iv_panel1, iv_panel2, iv_panel3,
        // iv_panel4, panel_layout is what the exception reports.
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

            // Reached only after all five lookups; the root must be a ConstraintLayout for this
            // cast.
            return new ActivitySwitchPanelPluginBinding((ConstraintLayout) rootView, ivPanel1,
                    ivPanel2, ivPanel3, ivPanel4, panelLayout);
        }
        // Turns the missing int id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
