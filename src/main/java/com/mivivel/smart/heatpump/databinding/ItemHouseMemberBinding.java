/*
 * Binds the item_house_member layout, whose root is a FrameLayout, to a ShadowLayout, a second
 * FrameLayout called flDelete and three TextViews. Either inflate overload inflates the layout and
 * forwards the root to bind. bind looks up each child in turn and returns a binding only if all
 * five are found; otherwise it throws an exception naming the first id that was absent.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemHouseMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout deviceShadowLayout;

  /**
   * flDelete is a FrameLayout found by id beneath the root; it is a different view from the root
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserPhone;

  private ItemHouseMemberBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull FrameLayout flDelete,
      @NonNull TextView tvJoinTime, @NonNull TextView tvNickName, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.flDelete = flDelete;
    this.tvJoinTime = tvJoinTime;
    this.tvNickName = tvNickName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent out of the inflation result, so bind gets the item root;
    // attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_house_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseMemberBinding bind(@NonNull View rootView) {
    int id;
    // findViewById also matches the root itself, so a root carrying one of these ids would satisfy
    // that lookup. The block exits at the first child that is not found.
    missingId: {
      id = R.id.device_shadow_layout;
      ShadowLayout deviceShadowLayout = rootView.findViewById(id);
      if (deviceShadowLayout == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      TextView tvJoinTime = rootView.findViewById(id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, consistent with the type getRoot returns.
      return new ItemHouseMemberBinding((FrameLayout) rootView, deviceShadowLayout, flDelete,
          tvJoinTime, tvNickName, tvUserPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
