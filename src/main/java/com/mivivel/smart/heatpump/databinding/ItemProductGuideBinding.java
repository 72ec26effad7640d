/*
 * Binds the item_product_guide layout, a ConstraintLayout root with one guide description label.
 * inflate creates the tree and forwards its root to bind. bind requires the tv_guide_desc view and
 * returns a holder with the root and that label.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ItemProductGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGuideDesc;

  private ItemProductGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGuideDesc) {
    this.rootView = rootView;
    this.tvGuideDesc = tvGuideDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = rootView.findViewById(id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has a
      // different type.
      return new ItemProductGuideBinding((ConstraintLayout) rootView, tvGuideDesc);
    }
    // getResourceName turns the failed ID into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
