/*
 * Binds the item_simple_label layout, a ConstraintLayout row with a label icon, label text, value
 * text, a right arrow image and a divider. inflate creates the tree and passes its root to bind.
 * bind checks the five children by ID and wraps them, with the root, in a holder of final fields.
 * The root is exposed twice, as rootView and as clContainer.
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

public final class ItemSimpleLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view itself, so changes made through
   * clContainer also affect what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelValue;

  @NonNull
  public final View vDivider;

  private ItemSimpleLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLabelIcon,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelValue, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLabelIcon = ivLabelIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvLabel = tvLabel;
    this.tvLabelValue = tvLabelValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_simple_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, arrow, label, value, divider. Only the first null result is reported,
    // e.g. a layout lacking both tv_label and v_divider names only tv_label.
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException before any ID
      // check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = rootView.findViewById(id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_value;
      TextView tvLabelValue = rootView.findViewById(id);
      if (tvLabelValue == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemSimpleLabelBinding((ConstraintLayout) rootView, clContainer, ivLabelIcon,
          ivRightArrow, tvLabel, tvLabelValue, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
