/*
 * Binds the fragment_device_scanning layout, whose ConstraintLayout root must contain one
 * RadarScanView. inflate creates the tree, and bind checks for that single view before building
 * the binding.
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
import com.mivivel.smart.heatpump.view.widget.RadarScanView;

public final class FragmentDeviceScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarScanView radarScanView;

  private FragmentDeviceScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarScanView radarScanView) {
    this.rootView = rootView;
    this.radarScanView = radarScanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only on request, so bind receives the
    // ConstraintLayout root even when attaching.
    View root = inflater.inflate(R.layout.fragment_device_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id the error can name is radar_scan_view.
   */
  @NonNull
  public static FragmentDeviceScanningBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.radar_scan_view;
      // findViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException instead of returning null.
      RadarScanView radarScanView = rootView.findViewById(id);
      if (radarScanView == null) {
        break missingId;
      }

      // The root cast is checked last; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentDeviceScanningBinding((ConstraintLayout) rootView, radarScanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
