/*
 * Gives typed access to the views of the activity_device_config_progress layout, so callers use
 * final fields instead of repeated lookups. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind resolves thirteen child views by id and either
 * returns a fully populated instance or throws, naming the first id it could not find. getRoot
 * hands back the root that bind received, for example to set as an activity's content view.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.TickView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.moos.library.HorizontalProgressView;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once,
 * so a binding always holds the views that were found at bind time.
 */
public final class ActivityDeviceConfigProgressBinding implements ViewBinding {
  /**
   * This is the same root object that bind cast and that getRoot returns; it is never looked up
   * again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalProgressView hProgressView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final SpinKitView spinKitStep1;

  @NonNull
  public final SpinKitView spinKitStep2;

  @NonNull
  public final SpinKitView spinKitStep3;

  @NonNull
  public final TickView tickCompleteStep1;

  @NonNull
  public final TickView tickCompleteStep2;

  @NonNull
  public final TickView tickCompleteStep3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after checking each view for null, so the constructor does no checks of
   * its own.
   */
  private ActivityDeviceConfigProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalProgressView hProgressView, @NonNull ImageView ivProduct,
      @NonNull SpinKitView spinKit, @NonNull SpinKitView spinKitStep1,
      @NonNull SpinKitView spinKitStep2, @NonNull SpinKitView spinKitStep3,
      @NonNull TickView tickCompleteStep1, @NonNull TickView tickCompleteStep2,
      @NonNull TickView tickCompleteStep3, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.hProgressView = hProgressView;
    this.ivProduct = ivProduct;
    this.spinKit = spinKit;
    this.spinKitStep1 = spinKitStep1;
    this.spinKitStep2 = spinKitStep2;
    this.spinKitStep3 = spinKitStep3;
    this.tickCompleteStep1 = tickCompleteStep1;
    this.tickCompleteStep2 = tickCompleteStep2;
    this.tickCompleteStep3 = tickCompleteStep3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from that
    // container while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_device_config_progress, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigProgressBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break the variable holds exactly the
    // id that failed. For example, if h_progress_view and iv_product resolve but spin_kit does
    // not, id ends as the spin_kit id and the message names that resource.
    missingId: {
      id = R.id.h_progress_view;
      // findViewById searches rootView and its descendants. The result is cast to the field type
      // on assignment, so a view that has this id but another class throws ClassCastException here
      // instead of breaking out.
      HorizontalProgressView hProgressView = rootView.findViewById(id);
      if (hProgressView == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.spin_kit_step1;
      SpinKitView spinKitStep1 = rootView.findViewById(id);
      if (spinKitStep1 == null) {
        break missingId;
      }

      id = R.id.spin_kit_step2;
      SpinKitView spinKitStep2 = rootView.findViewById(id);
      if (spinKitStep2 == null) {
        break missingId;
      }

      id = R.id.spin_kit_step3;
      SpinKitView spinKitStep3 = rootView.findViewById(id);
      if (spinKitStep3 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step1;
      TickView tickCompleteStep1 = rootView.findViewById(id);
      if (tickCompleteStep1 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step2;
      TickView tickCompleteStep2 = rootView.findViewById(id);
      if (tickCompleteStep2 == null) {
        break missingId;
      }

      id = R.id.tick_complete_step3;
      TickView tickCompleteStep3 = rootView.findViewById(id);
      if (tickCompleteStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root itself must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityDeviceConfigProgressBinding((ConstraintLayout) rootView, hProgressView,
          ivProduct, spinKit, spinKitStep1, spinKitStep2, spinKitStep3, tickCompleteStep1,
          tickCompleteStep2, tickCompleteStep3, tvStep1, tvStep2, tvStep3, tvTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
