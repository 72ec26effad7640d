/*
 * Wraps the profile-info layout: a circular avatar, an edit indicator, a list, a label and a top
 * background view. inflate builds the layout and passes the root to bind. bind resolves the five
 * views by id in order, and any absent one ends binding with a NullPointerException naming it.
 * Unlike the login bindings, the root container is not exposed as a named field; callers reach it
 * only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMeInfoBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout only when the binding is constructed, after all lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarEditIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAvatarLabel;

  /**
   * Typed as plain View, so any view class at v_top_bg satisfies the binding.
   */
  @NonNull
  public final View vTopBg;

  private ActivityMeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivAvatarEditIndicator,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAvatarLabel, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarEditIndicator = ivAvatarEditIndicator;
    this.recyclerView = recyclerView;
    this.tvAvatarLabel = tvAvatarLabel;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent. Attaching is done separately below, and only if attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_me_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of the lookups determines which id is reported when several are missing. For
    // example, with both recycler_view and v_top_bg absent, the message names recycler_view.
    missingId: {
      id = R.id.iv_avatar;
      // The view at iv_avatar must be a CircleImageView from the imported library; a different
      // class fails with ClassCastException.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_edit_indicator;
      ImageView ivAvatarEditIndicator = rootView.findViewById(id);
      if (ivAvatarEditIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView tvAvatarLabel = rootView.findViewById(id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only after all five children
      // have been found.
      return new ActivityMeInfoBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarEditIndicator,
          recyclerView, tvAvatarLabel, vTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
