/*
 * Binds the home Wi-Fi input layout under a ConstraintLayout root: a next-step button, Wi-Fi and
 * password DotEditText fields, an image and a tips TextView. inflation goes through bind, which
 * resolves the five children in order. It throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class ActivityInputHomeWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final DotEditText etPwdInput;

  @NonNull
  public final DotEditText etWifiInput;

  @NonNull
  public final ImageView ivHomeWifi;

  @NonNull
  public final TextView tvNetTips;

  private ActivityInputHomeWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextStep, @NonNull DotEditText etPwdInput, @NonNull DotEditText etWifiInput,
      @NonNull ImageView ivHomeWifi, @NonNull TextView tvNetTips) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etPwdInput = etPwdInput;
    this.etWifiInput = etWifiInput;
    this.ivHomeWifi = ivHomeWifi;
    this.tvNetTips = tvNetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHomeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHomeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent only for its layout params. It is added to the
    // parent by addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_home_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHomeWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves the failing one behind. If iv_home_wifi
    // is missing, the button and both inputs resolve, and the message names iv_home_wifi while
    // tv_net_tips is never checked.
    missingId: {
      id = R.id.btn_next_step;
      // btn_next_step is typed as Button here, while the forget-password binding types the same ID
      // as AppCompatButton. Each binding casts the found view to its own field type.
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

      id = R.id.iv_home_wifi;
      ImageView ivHomeWifi = rootView.findViewById(id);
      if (ivHomeWifi == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView tvNetTips = rootView.findViewById(id);
      if (tvNetTips == null) {
        break missingId;
      }

      return new ActivityInputHomeWifiBinding((ConstraintLayout) rootView, btnNextStep, etPwdInput,
          etWifiInput, ivHomeWifi, tvNetTips);
    }
    // Only reached after a failed lookup; it turns the recorded ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
