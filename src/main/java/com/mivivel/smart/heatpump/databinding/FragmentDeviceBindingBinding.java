/*
 * Binds the device-binding fragment layout to its DialProgress view. Both inflate overloads end in
 * bind, which looks up dial_progress_bar. bind returns a binding holding that view and the
 * ConstraintLayout root, or throws a NullPointerException naming the ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.circleprogress.DialProgress;

public final class FragmentDeviceBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialProgress dialProgressBar;

  private FragmentDeviceBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialProgress dialProgressBar) {
    this.rootView = rootView;
    this.dialProgressBar = dialProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the parent only supplies layout parameters for the root,
    // and attaching happens explicitly afterward.
    View root = inflater.inflate(R.layout.fragment_device_binding, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBindingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.dial_progress_bar;
      DialProgress dialProgressBar = rootView.findViewById(id);
      if (dialProgressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentDeviceBindingBinding((ConstraintLayout) rootView, dialProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
