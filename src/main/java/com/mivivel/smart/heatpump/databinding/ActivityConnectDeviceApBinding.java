/*
 * Gives typed access to the views of the activity_connect_device_ap layout under a
 * ConstraintLayout root: a button, two DotEditText inputs, an image and a text view. Both inflate
 * overloads end in bind, which looks up the five children and either returns a binding with every
 * field set or throws. It never returns a partly filled binding.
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
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class ActivityConnectDeviceApBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final DotEditText etPwdInput;

  @NonNull
  public final DotEditText etWifiInput;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvNetTips;

  private ActivityConnectDeviceApBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextStep, @NonNull DotEditText etPwdInput, @NonNull DotEditText etWifiInput,
      @NonNull ImageView ivProduct, @NonNull TextView tvNetTips) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPwdInput = etPwdInput;
    this.etWifiInput = etWifiInput;
    this.ivProduct = ivProduct;
    this.tvNetTips = tvNetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the inflater applies no layout params from a container,
    // and the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_device_ap, parent, false);
    // Attaching here rather than through the inflater keeps the returned view the layout root; a
    // true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceApBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The two DotEditText fields are found by different IDs, et_pwd_input and et_wifi_input, so
      // swapping those IDs in the layout would swap which field each reference points at without
      // any error.
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      DotEditText etPwdInput = rootView.findViewById(id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.et_wifi_input;
      DotEditText etWifiInput = rootView.findViewById(id);
      if (etWifiInput == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView tvNetTips = rootView.findViewById(id);
      if (tvNetTips == null) {
        break missingId;
      }

      return new ActivityConnectDeviceApBinding((ConstraintLayout) rootView, btnNextStep, etPwdInput,
          etWifiInput, ivProduct, tvNetTips);
    }
    // For example, a missing button yields "Missing required view with ID:
    // com.mivivel.smart.heatpump:id/btn_next_step".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id is the first of the five IDs that was not found, even if
    // later ones are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
