/*
 * Binds the activity_device_config_instruction layout, a ConstraintLayout root holding a button, a
 * CheckBox, an ImageView, a LinearLayout, a RecyclerView and a TextView. inflate turns the layout
 * into views and calls bind. bind looks up the six children and stores them, throwing if any one
 * is absent.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityDeviceConfigInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * bind attaches no listener to this or to any other view; wiring up the checked state is left to
   * whoever holds the binding.
   */
  @NonNull
  public final CheckBox cbConfirmOperation;

  @NonNull
  public final ImageView ivWaterTankPanel;

  @NonNull
  public final LinearLayout llConfirmOperation;

  /**
   * Only the RecyclerView itself is bound; any adapter or layout manager it needs is left to the
   * caller, since bind sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirmOperation;

  private ActivityDeviceConfigInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextStep, @NonNull CheckBox cbConfirmOperation,
      @NonNull ImageView ivWaterTankPanel, @NonNull LinearLayout llConfirmOperation,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirmOperation) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.cbConfirmOperation = cbConfirmOperation;
    this.ivWaterTankPanel = ivWaterTankPanel;
    this.llConfirmOperation = llConfirmOperation;
    this.recyclerView = recyclerView;
    this.tvConfirmOperation = tvConfirmOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below only when asked, which keeps the
    // returned view the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_device_config_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigInstructionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With six checks, a layout missing both recycler_view and tv_confirm_operation reports
    // recycler_view, since id is overwritten only by checks that are reached.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cb_confirm_operation;
      CheckBox cbConfirmOperation = rootView.findViewById(id);
      if (cbConfirmOperation == null) {
        break missingId;
      }

      id = R.id.iv_water_tank_panel;
      ImageView ivWaterTankPanel = rootView.findViewById(id);
      if (ivWaterTankPanel == null) {
        break missingId;
      }

      id = R.id.ll_confirm_operation;
      LinearLayout llConfirmOperation = rootView.findViewById(id);
      if (llConfirmOperation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_operation;
      TextView tvConfirmOperation = rootView.findViewById(id);
      if (tvConfirmOperation == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a root of another type throws ClassCastException
      // before any field is set.
      return new ActivityDeviceConfigInstructionBinding((ConstraintLayout) rootView, btnNextStep,
          cbConfirmOperation, ivWaterTankPanel, llConfirmOperation, recyclerView, tvConfirmOperation);
    }
    // Turns the numeric ID into "package:id/name", e.g.
    // "com.mivivel.smart.heatpump:id/recycler_view", so a layout mismatch names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists yet when this throws, so a failed bind leaves no half-filled
    // binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
