/*
 * Collects the views of the activity_device_config_failed layout, under a ConstraintLayout root,
 * into final fields: a button, two DotEditText inputs, two images and a text view. Both inflate
 * overloads build the tree and delegate to bind. bind is the single place where children are
 * looked up, so every binding holds views from one tree.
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

public final class ActivityDeviceConfigFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final DotEditText etPwdInput;

  @NonNull
  public final DotEditText etWifiInput;

  /**
   * ivFailed and ivProduct are separate ImageViews found by iv_failed and iv_product; iv_product,
   * et_pwd_input and et_wifi_input are also looked up by other bindings in this package, each
   * resolved within its own root.
   */
  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvTips1;

  private ActivityDeviceConfigFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull DotEditText etPwdInput, @NonNull DotEditText etWifiInput,
      @NonNull ImageView ivFailed, @NonNull ImageView ivProduct, @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.etPwdInput = etPwdInput;
    this.etWifiInput = etWifiInput;
    this.ivFailed = ivFailed;
    this.ivProduct = ivProduct;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; with
    // attachToParent true the root is added to parent afterwards, and bind still receives that
    // root.
    View root = inflater.inflate(R.layout.activity_device_config_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and all its descendants, so a child nested at any depth is
    // found; the first null jumps past the return with id naming that child.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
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

      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      // All six locals are non-null at this point, which is what lets the constructor store them
      // in @NonNull fields.
      return new ActivityDeviceConfigFailedBinding((ConstraintLayout) rootView, btnRetry, etPwdInput,
          etWifiInput, ivFailed, ivProduct, tvTips1);
    }
    // For example, a missing tip text yields "Missing required view with ID:
    // com.mivivel.smart.heatpump:id/tv_tips1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
