/*
 * Wraps the activity_select_device_category layout in typed, non-null references: its root
 * ConstraintLayout plus the views with ids et_search, iv_scan, linkage_recycler_view and
 * tv_scan_tips. Both inflate overloads end in bind. bind looks every view up under the inflated
 * root and builds an instance only when all four exist; otherwise it throws, so a returned binding
 * never holds a null field. The fields are final and set once, so each instance stays tied to one
 * inflated view tree.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.kunminx.linkage.LinkageRecyclerView;

public final class ActivitySelectDeviceCategoryBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot(), which returns this same object on
     * every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinkageRecyclerView linkageRecyclerView;

    @NonNull
    public final TextView tvScanTips;

    private ActivitySelectDeviceCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivScan,
            @NonNull LinkageRecyclerView linkageRecyclerView, @NonNull TextView tvScanTips) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivScan = ivScan;
        this.linkageRecyclerView = linkageRecyclerView;
        this.tvScanTips = tvScanTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams from the root's layout_
        // attributes, and the root is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false, so the parent only supplies LayoutParams. Attaching is
        // done separately below, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_select_device_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectDeviceCategoryBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. After a break it therefore names the
        // first missing view, in the order et_search, iv_scan, linkage_recycler_view,
        // tv_scan_tips.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.linkage_recycler_view;
            LinkageRecyclerView linkageRecyclerView = rootView.findViewById(id);
            if (linkageRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView tvScanTips = rootView.findViewById(id);
            if (tvScanTips == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivitySelectDeviceCategoryBinding((ConstraintLayout) rootView, etSearch,
                    ivScan, linkageRecyclerView, tvScanTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
