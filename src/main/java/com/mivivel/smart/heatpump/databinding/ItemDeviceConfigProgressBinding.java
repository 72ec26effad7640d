/*
 * Binds the item_device_config_progress layout, whose root is a ConstraintLayout, to three typed
 * children: a RotateLoading, a TickView and a description TextView. inflate builds the view tree
 * and hands its root to bind. bind resolves the children in a fixed order and constructs the
 * binding only when all three are found; otherwise it throws an exception naming the first id that
 * was absent. The fields are final and set once, so each binding stays tied to the tree it was
 * built from.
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
import com.mivivel.smart.heatpump.view.widget.TickView;
import com.victor.loading.rotate.RotateLoading;

public final class ItemDeviceConfigProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RotateLoading rlInProgress;

  @NonNull
  public final TickView tickComplete;

  @NonNull
  public final TextView tvProgressDesc;

  private ItemDeviceConfigProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RotateLoading rlInProgress, @NonNull TickView tickComplete,
      @NonNull TextView tvProgressDesc) {
    this.rootView = rootView;
    this.rlInProgress = rlInProgress;
    this.tickComplete = tickComplete;
    this.tvProgressDesc = tvProgressDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_device_config_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceConfigProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rl_in_progress, tick_complete, tv_progress_desc. If the first and
    // the third were both absent, the exception would name rl_in_progress, because the block exits
    // at the first null.
    missingId: {
      id = R.id.rl_in_progress;
      RotateLoading rlInProgress = rootView.findViewById(id);
      if (rlInProgress == null) {
        break missingId;
      }

      id = R.id.tick_complete;
      TickView tickComplete = rootView.findViewById(id);
      if (tickComplete == null) {
        break missingId;
      }

      id = R.id.tv_progress_desc;
      TextView tvProgressDesc = rootView.findViewById(id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new ItemDeviceConfigProgressBinding((ConstraintLayout) rootView, rlInProgress,
          tickComplete, tvProgressDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
