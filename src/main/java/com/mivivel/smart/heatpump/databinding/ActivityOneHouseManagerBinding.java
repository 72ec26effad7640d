/*
 * Binds the R.layout.activity_one_house_manager tree, exposing its ConstraintLayout root, two
 * ImageViews, two RecyclerViews and two TextViews. inflate builds the tree and passes the root to
 * bind, which resolves all six children by ID in a fixed order. A binding is returned only when
 * every view exists. The first absent ID stops the scan and is reported by resource name in a
 * NullPointerException.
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

public final class ActivityOneHouseManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivSort;

  /**
   * Found under recycler_view and kept apart from roomSortRecyclerView. The two share a type but
   * come from different IDs, so swapping the IDs in the layout would silently swap the fields.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView roomSortRecyclerView;

  @NonNull
  public final TextView tvRoomNumber;

  @NonNull
  public final TextView tvSort;

  private ActivityOneHouseManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull ImageView ivSort, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView roomSortRecyclerView, @NonNull TextView tvRoomNumber,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.roomSortRecyclerView = roomSortRecyclerView;
    this.tvRoomNumber = tvRoomNumber;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneHouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneHouseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only after inflation and only when requested. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_one_house_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneHouseManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID.
    int id;
    // id is set before each lookup so that a break leaves it naming the failing view. For example,
    // if iv_banner and iv_sort are found but recycler_view is not, the message names
    // recycler_view.
    missingId: {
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

      id = R.id.room_sort_recycler_view;
      RecyclerView roomSortRecyclerView = rootView.findViewById(id);
      if (roomSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_room_number;
      TextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityOneHouseManagerBinding((ConstraintLayout) rootView, ivBanner, ivSort,
          recyclerView, roomSortRecyclerView, tvRoomNumber, tvSort);
    }
    // Converts the numeric ID into its resource name so that the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
