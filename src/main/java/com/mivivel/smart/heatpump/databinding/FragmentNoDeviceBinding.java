/*
 * Binds the fragment_no_device layout, whose root must be a ConstraintLayout, to typed fields for
 * one Button and one ImageView. Both inflate methods inflate without attaching, optionally add the
 * root to the parent, then pass it to bind. bind looks up btn_add_device and then iv_no_device,
 * and throws a NullPointerException naming the first missing one, so the fields are never null.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class FragmentNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final ImageView ivNoDevice;

  /**
   * Private so instances come only from bind, after both lookups have succeeded.
   */
  private FragmentNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddDevice, @NonNull ImageView ivNoDevice) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.ivNoDevice = ivNoDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView after inflating with false, so bind always gets the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If btn_add_device is absent, the lookup of iv_no_device never runs, and the error names
    // btn_add_device even when both are missing.
    missingId: {
      id = R.id.btn_add_device;
      Button btnAddDevice = (Button) rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = (ImageView) rootView.findViewById(id);
      if (ivNoDevice == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when both children exist.
      return new FragmentNoDeviceBinding((ConstraintLayout) rootView, btnAddDevice, ivNoDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
