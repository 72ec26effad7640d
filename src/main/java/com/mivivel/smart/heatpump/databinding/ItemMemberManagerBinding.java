/*
 * Binds the item_member_manager layout, whose root is a ShadowLayout, to two TextViews and to a
 * deviceShadowLayout field. bind takes deviceShadowLayout from the root itself rather than
 * searching for it by id, then looks up the two TextViews. inflate reaches bind through the same
 * inflate-then-attach path as the other bindings.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemMemberManagerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final TextView tvMemberJoinTime;

  @NonNull
  public final TextView tvMemberName;

  private ItemMemberManagerBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull TextView tvMemberJoinTime,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.tvMemberJoinTime = tvMemberJoinTime;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attachment is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.item_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberManagerBinding bind(@NonNull View rootView) {
    // The root is cast directly instead of being found by id, so no missing-view check exists for
    // it; a non-ShadowLayout root throws ClassCastException before any lookup runs.
    ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

    int id;
    // Only the two TextViews can fail lookup. If tv_member_join_time is absent, tv_member_name is
    // never searched.
    missingId: {
      id = R.id.tv_member_join_time;
      TextView tvMemberJoinTime = rootView.findViewById(id);
      if (tvMemberJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemMemberManagerBinding((ShadowLayout) rootView, deviceShadowLayout,
          tvMemberJoinTime, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of whichever TextView id was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
