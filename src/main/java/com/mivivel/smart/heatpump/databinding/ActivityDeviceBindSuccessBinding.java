/*
 * Ties the views of the activity_device_bind_success layout to typed final fields: a button, an
 * image, a TagFlowLayout and two text views under a ConstraintLayout root. inflate creates the
 * tree and hands its root to bind. bind finds each child by ID and returns the binding only when
 * none is missing; otherwise it throws, naming the missing ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.flowlayout.TagFlowLayout;

public final class ActivityDeviceBindSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Declared with the TagFlowLayout type from this app's widget package, so the view with ID
   * tag_flow_layout must be that class for the lookup in bind to succeed without a
   * ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRoomSelectLabel;

  private ActivityDeviceBindSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull ImageView ivProduct,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRoomSelectLabel) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivProduct = ivProduct;
    this.tagFlowLayout = tagFlowLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvRoomSelectLabel = tvRoomSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a caller that adds the root to its window itself; with no container, the root's own
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is then needed again only when attachToParent is true, where
    // addView requires it.
    View root = inflater.inflate(R.layout.activity_device_bind_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which ID is reported when several views are absent; for example, if
    // both btn_complete and tv_device_name are missing, the message names btn_complete because its
    // check runs first.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_room_select_label;
      TextView tvRoomSelectLabel = rootView.findViewById(id);
      if (tvRoomSelectLabel == null) {
        break missingId;
      }

      return new ActivityDeviceBindSuccessBinding((ConstraintLayout) rootView, btnComplete, ivProduct,
          tagFlowLayout, tvDeviceName, tvRoomSelectLabel);
    }
    // For example, a missing tag layout yields "Missing required view with ID:
    // com.mivivel.smart.heatpump:id/tag_flow_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
