/*
 * Gives typed access to the activity_select_device_model layout: a root ConstraintLayout holding a
 * search EditText, a scan ImageView, a plain RecyclerView and a TextView for scan tips. inflate
 * creates the view tree without attaching it unless asked, then hands the root to bind. bind
 * resolves the four children by id and either returns a fully populated binding or throws a
 * NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivitySelectDeviceModelBinding implements ViewBinding {
    /**
     * Returned by getRoot(); this is the view a caller attaches or sets as content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvScanTips;

    private ActivitySelectDeviceModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivScan,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvScanTips) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivScan = ivScan;
        this.recyclerView = recyclerView;
        this.tvScanTips = tvScanTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no attaching and no parent-derived LayoutParams for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned root equal to
        // the layout's own root rather than the parent. That is what bind expects.
        View root = inflater.inflate(R.layout.activity_select_device_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectDeviceModelBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break reports exactly the id that returned null; later
        // ids are not tried.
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

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView tvScanTips = rootView.findViewById(id);
            if (tvScanTips == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root must be a ConstraintLayout or
            // the cast throws.
            return new ActivitySelectDeviceModelBinding((ConstraintLayout) rootView, etSearch,
                    ivScan, recyclerView, tvScanTips);
        }
        // getResourceName converts the int id into its package:type/name string, giving a readable
        // message instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
