/*
 * Binds the item_device_category_secondary layout, whose root must be a ConstraintLayout, to three
 * fields. clItemContainer is the root itself, while an ImageView and a TextView are found by ID in
 * that order. Both inflate methods end in bind, which throws a NullPointerException naming the
 * first missing child, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ItemDeviceCategorySecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root for it rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final ImageView ivDeviceCategoryIcon;

  @NonNull
  public final TextView tvDeviceCategoryName;

  private ItemDeviceCategorySecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemContainer, @NonNull ImageView ivDeviceCategoryIcon,
      @NonNull TextView tvDeviceCategoryName) {
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.ivDeviceCategoryIcon = ivDeviceCategoryIcon;
    this.tvDeviceCategoryName = tvDeviceCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for LayoutParams here; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_device_category_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryBinding bind(@NonNull View rootView) {
    // The root cast happens first, so a root of the wrong class fails with ClassCastException
    // before any child lookup.
    ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is iv_device_category_icon then tv_device_category_name; if the icon is missing, the
    // name is never searched and the icon's ID is reported.
    missingId: {
      id = R.id.iv_device_category_icon;
      ImageView ivDeviceCategoryIcon = (ImageView) rootView.findViewById(id);
      if (ivDeviceCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_category_name;
      TextView tvDeviceCategoryName = (TextView) rootView.findViewById(id);
      if (tvDeviceCategoryName == null) {
        break missingId;
      }

      // The root is passed as both rootView and clItemContainer; this second cast cannot fail
      // after the first one succeeded.
      return new ItemDeviceCategorySecondaryBinding((ConstraintLayout) rootView, clItemContainer,
          ivDeviceCategoryIcon, tvDeviceCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
