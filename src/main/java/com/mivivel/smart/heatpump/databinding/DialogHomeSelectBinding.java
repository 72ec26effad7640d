/*
 * Binds the home selection dialog layout to a RecyclerView and two text views. The inflate methods
 * delegate to bind, which resolves recycler_view, tv_create_family and tv_family_manage in that
 * order. It throws a NullPointerException naming the first of these that cannot be found.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class DialogHomeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCreateFamily;

  @NonNull
  public final TextView tvFamilyManage;

  private DialogHomeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCreateFamily,
      @NonNull TextView tvFamilyManage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCreateFamily = tvCreateFamily;
    this.tvFamilyManage = tvFamilyManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment false lets the root take layout parameters from
    // the parent's type. The view stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_home_select, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // id is set before each lookup, so on a break it holds the ID that failed. If the first two
    // IDs are both missing, the message names recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_create_family;
      TextView tvCreateFamily = rootView.findViewById(id);
      if (tvCreateFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_manage;
      TextView tvFamilyManage = rootView.findViewById(id);
      if (tvFamilyManage == null) {
        break missingId;
      }

      // This point is reached only after all three lookups returned views. A root of any type
      // other than ConstraintLayout fails the cast with ClassCastException.
      return new DialogHomeSelectBinding((ConstraintLayout) rootView, recyclerView,
          tvCreateFamily, tvFamilyManage);
    }
    // The message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
