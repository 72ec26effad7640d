/*
 * Binds the about-us layout to typed view fields: inflate builds the view tree and hands its root
 * to bind, which looks up each required child by id and builds the immutable holder. bind checks
 * the six ids in field order and stops at the first one that is absent. It turns that id into a
 * resource name for the NullPointerException message, so a layout edit that drops or renames one
 * of these ids fails at bind time instead of at first use. The root is cast to ConstraintLayout,
 * so the layout's top element must be one.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

/**
 * Holds the views of R.layout.activity_about_us. Every field is non-null once bind returns.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout checkUpdateLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView tvUpdateHint;

  @NonNull
  public final TextView versionName;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout checkUpdateLayout, @NonNull ImageView logo, @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout serviceLayout, @NonNull TextView tvUpdateHint, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.checkUpdateLayout = checkUpdateLayout;
    this.logo = logo;
    this.privacyLayout = privacyLayout;
    this.serviceLayout = serviceLayout;
    this.tvUpdateHint = tvUpdateHint;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent, the root's layout attributes get no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params from it; false defers attaching to the
    // addView below, which runs only when asked.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out to the error path with id still holding the lookup
    // that failed, and reaching the return means all six were found.
    missingId: {
      id = R.id.check_update_layout;
      RelativeLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.tv_update_hint;
      TextView tvUpdateHint = rootView.findViewById(id);
      if (tvUpdateHint == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException here.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, checkUpdateLayout, logo, privacyLayout, serviceLayout, tvUpdateHint, versionName);
    }
    // getResourceName gives the full package:type/name form, so a missing first view reports a
    // name ending in id/check_update_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
