/*
 * Binds the fragment_me_page layout, whose FrameLayout root holds an avatar, a nickname, settings
 * views, a SmartRefreshLayout and a set of plain View entries, most in name/Base pairs. inflate
 * creates the tree and passes its root to bind. bind finds nineteen children by id in a fixed
 * order and throws on the first one absent, naming it. Here smartRefreshLayout is a descendant
 * found by id, not the root. All fields are final, so a binding always points at the views of the
 * tree it was built from.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAppSettings;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Typed as plain View despite its iv prefix, so image methods need a cast; bind accepts a view
   * of any class under this id.
   */
  @NonNull
  public final View ivHeader;

  @NonNull
  public final ImageView ivSettings;

  /**
   * A child found by id, not the root; the root is the FrameLayout that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNickname;

  /**
   * Each entry such as vAboutUs has a matching ...Base field with its own id, and bind requires
   * both members of every pair.
   */
  @NonNull
  public final View vAboutUs;

  @NonNull
  public final View vAboutUsBase;

  @NonNull
  public final View vFeedback;

  @NonNull
  public final View vFeedbackBase;

  @NonNull
  public final View vHouseManager;

  @NonNull
  public final View vHouseManagerBase;

  @NonNull
  public final View vInviteMember;

  @NonNull
  public final View vInviteMemberBase;

  @NonNull
  public final View vMessageCenter;

  @NonNull
  public final View vMessageCenterBase;

  @NonNull
  public final View vRoomManager;

  @NonNull
  public final View vRoomManagerBase;

  @NonNull
  public final View vStubBar;

  /**
   * Called only from bind, after all nineteen lookups have succeeded, so no argument is null.
   */
  private FragmentMePageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAppSettings, @NonNull CircleImageView ivAvatar,
      @NonNull View ivHeader, @NonNull ImageView ivSettings,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNickname,
      @NonNull View vAboutUs, @NonNull View vAboutUsBase, @NonNull View vFeedback,
      @NonNull View vFeedbackBase, @NonNull View vHouseManager,
      @NonNull View vHouseManagerBase, @NonNull View vInviteMember,
      @NonNull View vInviteMemberBase, @NonNull View vMessageCenter,
      @NonNull View vMessageCenterBase, @NonNull View vRoomManager,
      @NonNull View vRoomManagerBase, @NonNull View vStubBar) {
    this.rootView = rootView;
    this.flAppSettings = flAppSettings;
    this.ivAvatar = ivAvatar;
    this.ivHeader = ivHeader;
    this.ivSettings = ivSettings;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNickname = tvNickname;
    this.vAboutUs = vAboutUs;
    this.vAboutUsBase = vAboutUsBase;
    this.vFeedback = vFeedback;
    this.vFeedbackBase = vFeedbackBase;
    this.vHouseManager = vHouseManager;
    this.vHouseManagerBase = vHouseManagerBase;
    this.vInviteMember = vInviteMember;
    this.vInviteMemberBase = vInviteMemberBase;
    this.vMessageCenter = vMessageCenter;
    this.vMessageCenterBase = vMessageCenterBase;
    this.vRoomManager = vRoomManager;
    this.vRoomManagerBase = vRoomManagerBase;
    this.vStubBar = vStubBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentMePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent is used through addView
   * only in that branch.
   */
  @NonNull
  public static FragmentMePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the returned view is this layout's FrameLayout root, not the
    // parent; bind needs that root for its cast.
    View root = inflater.inflate(R.layout.fragment_me_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMePageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, and id always holds the id being tried. After a break it
      // therefore names the first missing view: if fl_app_settings and iv_avatar are both absent,
      // the error names fl_app_settings.
      id = R.id.fl_app_settings;
      FrameLayout flAppSettings = rootView.findViewById(id);
      if (flAppSettings == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById infers its type from the target, so a view with this id that is not a
      // CircleImageView throws ClassCastException here rather than reaching the missing-view
      // error.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      View ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The refresh layout sits below the root in this layout, so it needs a lookup like any other
      // child.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_about_us;
      View vAboutUs = rootView.findViewById(id);
      if (vAboutUs == null) {
        break missingId;
      }

      id = R.id.v_about_us_base;
      View vAboutUsBase = rootView.findViewById(id);
      if (vAboutUsBase == null) {
        break missingId;
      }

      id = R.id.v_feedback;
      View vFeedback = rootView.findViewById(id);
      if (vFeedback == null) {
        break missingId;
      }

      id = R.id.v_feedback_base;
      View vFeedbackBase = rootView.findViewById(id);
      if (vFeedbackBase == null) {
        break missingId;
      }

      id = R.id.v_house_manager;
      View vHouseManager = rootView.findViewById(id);
      if (vHouseManager == null) {
        break missingId;
      }

      id = R.id.v_house_manager_base;
      View vHouseManagerBase = rootView.findViewById(id);
      if (vHouseManagerBase == null) {
        break missingId;
      }

      id = R.id.v_invite_member;
      View vInviteMember = rootView.findViewById(id);
      if (vInviteMember == null) {
        break missingId;
      }

      id = R.id.v_invite_member_base;
      View vInviteMemberBase = rootView.findViewById(id);
      if (vInviteMemberBase == null) {
        break missingId;
      }

      id = R.id.v_message_center;
      View vMessageCenter = rootView.findViewById(id);
      if (vMessageCenter == null) {
        break missingId;
      }

      id = R.id.v_message_center_base;
      View vMessageCenterBase = rootView.findViewById(id);
      if (vMessageCenterBase == null) {
        break missingId;
      }

      id = R.id.v_room_manager;
      View vRoomManager = rootView.findViewById(id);
      if (vRoomManager == null) {
        break missingId;
      }

      id = R.id.v_room_manager_base;
      View vRoomManagerBase = rootView.findViewById(id);
      if (vRoomManagerBase == null) {
        break missingId;
      }

      id = R.id.v_stub_bar;
      View vStubBar = rootView.findViewById(id);
      if (vStubBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups pass; a root of another class throws
      // ClassCastException at this point.
      return new FragmentMePageBinding((FrameLayout) rootView, flAppSettings, ivAvatar, ivHeader,
          ivSettings, smartRefreshLayout, tvNickname, vAboutUs, vAboutUsBase, vFeedback,
          vFeedbackBase, vHouseManager, vHouseManagerBase, vInviteMember, vInviteMemberBase,
          vMessageCenter, vMessageCenterBase, vRoomManager, vRoomManagerBase, vStubBar);
    }
    // Converts the failing int id to its full resource name for the message; for example, an
    // absent v_stub_bar yields a name ending in id/v_stub_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
