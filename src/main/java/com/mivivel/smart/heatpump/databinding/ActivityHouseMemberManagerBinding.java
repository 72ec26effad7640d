/*
 * Holds typed references for the house member manager layout. These are an invite button, a banner
 * image, the llHouseName row, a RecyclerView, and the TextViews tvHomeType, tvHouseName,
 * tvMemberNumber, tvNoAuth and tvSort. Both inflate overloads feed bind, which looks up the nine
 * children in a fixed order and constructs the holder only after all succeed. A missing child ends
 * the call with a NullPointerException naming the first absent ID, so callers never get a partly
 * bound instance.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityHouseMemberManagerBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout returned by getRoot: the inflated tree itself, not one of its
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInviteMember;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llHouseName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHomeType;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvNoAuth;

  @NonNull
  public final TextView tvSort;

  private ActivityHouseMemberManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInviteMember, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llHouseName, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHomeType, @NonNull TextView tvHouseName, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvNoAuth, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btnInviteMember = btnInviteMember;
    this.ivBanner = ivBanner;
    this.llHouseName = llHouseName;
    this.recyclerView = recyclerView;
    this.tvHomeType = tvHomeType;
    this.tvHouseName = tvHouseName;
    this.tvMemberNumber = tvMemberNumber;
    this.tvNoAuth = tvNoAuth;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView below. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_house_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseMemberManagerBinding bind(@NonNull View rootView) {
    int id;
    // The chain has nine steps. For example, if tv_member_number is absent, the six lookups before
    // it succeed and the seventh breaks out with id set to tv_member_number. tv_no_auth and
    // tv_sort are then never looked up.
    missingId: {
      id = R.id.btn_invite_member;
      Button btnInviteMember = rootView.findViewById(id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_house_name;
      LinearLayout llHouseName = rootView.findViewById(id);
      if (llHouseName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_home_type;
      TextView tvHomeType = rootView.findViewById(id);
      if (tvHomeType == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = rootView.findViewById(id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_no_auth;
      TextView tvNoAuth = rootView.findViewById(id);
      if (tvNoAuth == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      return new ActivityHouseMemberManagerBinding((ConstraintLayout) rootView, btnInviteMember,
          ivBanner, llHouseName, recyclerView, tvHomeType, tvHouseName, tvMemberNumber, tvNoAuth,
          tvSort);
    }
    // Converts the ID left by the failed step into its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
