/*
 * Binds the item_house_select layout, whose root is a LinearLayout, to two ImageViews and a
 * TextView. The inflate overloads inflate the layout and hand the root to bind. bind resolves
 * iv_checked, iv_home_role and tv_home_name in that order and returns a binding only when all
 * three exist, throwing with the first absent id otherwise.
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

public final class ItemHouseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivHomeRole;

  @NonNull
  public final TextView tvHomeName;

  private ItemHouseSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivHomeRole, @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivHomeRole = ivHomeRole;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the inflated view is returned unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_house_select, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but is dereferenced here whenever attachToParent is true, so
      // callers must pair true with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseSelectBinding bind(@NonNull View rootView) {
    int id;
    // If iv_checked is found but iv_home_role is not, the block exits at the second check and id
    // still holds iv_home_role for the error message.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_home_role;
      ImageView ivHomeRole = rootView.findViewById(id);
      if (ivHomeRole == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemHouseSelectBinding((LinearLayout) rootView, ivChecked, ivHomeRole, tvHomeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised with the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
