/*
 * Binds the plugin-update dialog layout to its WaveProgress view. The inflate methods lead into
 * bind, which finds wave_progress_bar under the given root. It then either wraps the root and that
 * view in a binding or throws a NullPointerException naming the missing ID.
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
import com.mivivel.smart.heatpump.view.widget.circleprogress.WaveProgress;

public final class DialogPluginUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaveProgress waveProgressBar;

  private DialogPluginUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaveProgress waveProgressBar) {
    this.rootView = rootView;
    this.waveProgressBar = waveProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, with the parent used only for the root's layout
    // parameters. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plugin_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPluginUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the WaveProgress may sit at any
      // depth in the layout.
      id = R.id.wave_progress_bar;
      WaveProgress waveProgressBar = rootView.findViewById(id);
      if (waveProgressBar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPluginUpdateBinding((ConstraintLayout) rootView, waveProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
