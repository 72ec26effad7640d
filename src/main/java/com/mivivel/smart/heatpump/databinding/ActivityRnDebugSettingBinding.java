/*
 * Binds the R.layout.activity_rn_debug_setting tree, exposing its ConstraintLayout root, a Button,
 * a Switch, an EditText and two TextViews. inflate builds the tree and passes its root to bind.
 * bind finds the five children by ID in a fixed order and creates the binding only when all of
 * them exist. The first missing one is reported by resource name in a NullPointerException.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityRnDebugSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as android.widget.Switch, so the debug_switch element must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch debugSwitch;

  /**
   * An EditText, so the text a user types here can be read from this field after binding.
   */
  @NonNull
  public final EditText etIpInput;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvSwitch;

  private ActivityRnDebugSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Switch debugSwitch, @NonNull EditText etIpInput,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.debugSwitch = debugSwitch;
    this.etIpInput = etIpInput;
    this.tvAddressLabel = tvAddressLabel;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRnDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRnDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_rn_debug_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRnDebugSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID.
    int id;
    // The lookups run in the order btn_confirm, debug_switch, et_ip_input, tv_address_label,
    // tv_switch. If both btn_confirm and tv_switch are missing, the message names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.debug_switch;
      Switch debugSwitch = rootView.findViewById(id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.et_ip_input;
      EditText etIpInput = rootView.findViewById(id);
      if (etIpInput == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = rootView.findViewById(id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityRnDebugSettingBinding((ConstraintLayout) rootView, btnConfirm, debugSwitch,
          etIpInput, tvAddressLabel, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
