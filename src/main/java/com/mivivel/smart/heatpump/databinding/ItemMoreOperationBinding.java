/*
 * Binds the item_more_operation layout, whose root is a LinearLayout, to an icon ImageView and a
 * text TextView. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * both children by id and returns a binding only when both are found; otherwise it throws an
 * exception naming the first id that was absent.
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

public final class ItemMoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final TextView tvOperationText;

  private ItemMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOperationIcon, @NonNull TextView tvOperationText) {
    this.rootView = rootView;
    this.ivOperationIcon = ivOperationIcon;
    this.tvOperationText = tvOperationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the item root. When attachToParent is true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOperationBinding bind(@NonNull View rootView) {
    int id;
    // iv_operation_icon is checked first, so if both children were absent, only that id would be
    // reported.
    missingId: {
      id = R.id.iv_operation_icon;
      ImageView ivOperationIcon = rootView.findViewById(id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.tv_operation_text;
      TextView tvOperationText = rootView.findViewById(id);
      if (tvOperationText == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to have that type.
      return new ItemMoreOperationBinding((LinearLayout) rootView, ivOperationIcon,
          tvOperationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
