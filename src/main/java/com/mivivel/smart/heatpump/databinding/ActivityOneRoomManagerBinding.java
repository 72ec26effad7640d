/*
 * Binds the R.layout.activity_one_room_manager tree, exposing its ConstraintLayout root, two
 * RecyclerViews, two ImageViews and two TextViews. inflate builds the tree and hands its root to
 * bind, which finds the six children by ID in a fixed order. The binding exists only if every
 * lookup succeeds; otherwise the first missing ID is reported by name in a NullPointerException.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityOneRoomManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from device_sort_recycler_view, while recyclerView comes from recycler_view. Both are
   * RecyclerViews, so only the IDs keep them apart.
   */
  @NonNull
  public final RecyclerView deviceSortRecyclerView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvSort;

  private ActivityOneRoomManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceSortRecyclerView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivSort, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.deviceSortRecyclerView = deviceSortRecyclerView;
    this.ivBanner = ivBanner;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only afterwards and only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneRoomManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID.
    int id;
    // device_sort_recycler_view is checked first, so a layout lacking it reports that ID even if
    // later views are also missing. Each later lookup runs only after the ones before it have
    // succeeded.
    missingId: {
      id = R.id.device_sort_recycler_view;
      RecyclerView deviceSortRecyclerView = rootView.findViewById(id);
      if (deviceSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = rootView.findViewById(id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityOneRoomManagerBinding((ConstraintLayout) rootView, deviceSortRecyclerView,
          ivBanner, ivSort, recyclerView, tvDeviceNumber, tvSort);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
