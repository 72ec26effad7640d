/*
 * Binds the item_select_device_model layout, a ConstraintLayout root with a model image, a model
 * name label and a model description label. inflate creates the tree from the resource and passes
 * the root to bind. bind resolves the three children by ID and builds a holder of final fields. A
 * missing child makes bind throw NullPointerException naming its resource.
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

public final class ItemSelectDeviceModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelDesc;

  private ItemSelectDeviceModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceModel, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceModelDesc) {
    this.rootView = rootView;
    this.ivDeviceModel = ivDeviceModel;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelDesc = tvDeviceModelDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params and the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_device_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceModelBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so if findViewById returns null the exception
    // after the block names that exact view, e.g. tv_device_model when only it is missing.
    missingId: {
      id = R.id.iv_device_model;
      ImageView ivDeviceModel = rootView.findViewById(id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_model_desc;
      TextView tvDeviceModelDesc = rootView.findViewById(id);
      if (tvDeviceModelDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSelectDeviceModelBinding((ConstraintLayout) rootView, ivDeviceModel,
          tvDeviceModel, tvDeviceModelDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
