/*
 * Binds the fragment_no_device_scanned layout, whose root must be a ConstraintLayout, to a Button
 * under btn_retry and an ImageView under iv_ble_icon. The inflate methods inflate the layout, add
 * it to the parent only on request, and hand the root to bind. bind fills the fields only after
 * both lookups succeed and otherwise throws a NullPointerException with the missing resource's
 * name.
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

public final class FragmentNoDeviceScannedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivBleIcon;

  private FragmentNoDeviceScannedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ImageView ivBleIcon) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivBleIcon = ivBleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for LayoutParams only; with attachToParent true and a null
    // parent, addView below throws.
    View root = inflater.inflate(R.layout.fragment_no_device_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDeviceScannedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order btn_retry then iv_ble_icon, and id is left at whichever one failed
    // first, so that ID is the one reported.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = (Button) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_ble_icon;
      ImageView ivBleIcon = (ImageView) rootView.findViewById(id);
      if (ivBleIcon == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root with both children present ends
      // in ClassCastException, not the missing-ID message.
      return new FragmentNoDeviceScannedBinding((ConstraintLayout) rootView, btnRetry, ivBleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
