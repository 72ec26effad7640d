/*
 * Binds the activity_debug_setting layout, a ConstraintLayout holding two LinearLayouts, an
 * ImageView, a Switch and two TextViews, to final fields. inflate builds the tree and passes its
 * root to bind, and bind can also be used alone on a root inflated elsewhere. Each binding keeps
 * the views it was built with, so a fresh inflate needs a new instance.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityDebugSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRnDebug;

  @NonNull
  public final LinearLayout llLogUpload;

  @NonNull
  public final LinearLayout llRnDebugSetting;

  /**
   * Typed as android.widget.Switch, so the view with ID switch_log_upload must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchLogUpload;

  @NonNull
  public final TextView tvLogUpload;

  @NonNull
  public final TextView tvRnDebug;

  private ActivityDebugSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRnDebug, @NonNull LinearLayout llLogUpload,
      @NonNull LinearLayout llRnDebugSetting, @NonNull Switch switchLogUpload,
      @NonNull TextView tvLogUpload, @NonNull TextView tvRnDebug) {
    this.rootView = rootView;
    this.ivRnDebug = ivRnDebug;
    this.llLogUpload = llLogUpload;
    this.llRnDebugSetting = llRnDebugSetting;
    this.switchLogUpload = switchLogUpload;
    this.tvLogUpload = tvLogUpload;
    this.tvRnDebug = tvRnDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the inflater
    // returns the layout root, which bind needs rather than the parent.
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run top to bottom; each null breaks to the error path with id set to the view
    // that failed, and only when all six succeed is the binding built.
    missingId: {
      id = R.id.iv_rn_debug;
      ImageView ivRnDebug = rootView.findViewById(id);
      if (ivRnDebug == null) {
        break missingId;
      }

      id = R.id.ll_log_upload;
      LinearLayout llLogUpload = rootView.findViewById(id);
      if (llLogUpload == null) {
        break missingId;
      }

      id = R.id.ll_rn_debug_setting;
      LinearLayout llRnDebugSetting = rootView.findViewById(id);
      if (llRnDebugSetting == null) {
        break missingId;
      }

      id = R.id.switch_log_upload;
      Switch switchLogUpload = rootView.findViewById(id);
      if (switchLogUpload == null) {
        break missingId;
      }

      id = R.id.tv_log_upload;
      TextView tvLogUpload = rootView.findViewById(id);
      if (tvLogUpload == null) {
        break missingId;
      }

      id = R.id.tv_rn_debug;
      TextView tvRnDebug = rootView.findViewById(id);
      if (tvRnDebug == null) {
        break missingId;
      }

      // Casting the caller's root to ConstraintLayout fails with ClassCastException if bind is
      // given a view from a layout whose root is another type.
      return new ActivityDebugSettingBinding((ConstraintLayout) rootView, ivRnDebug, llLogUpload,
          llRnDebugSetting, switchLogUpload, tvLogUpload, tvRnDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
