/*
 * Binds the item_device_empty_view layout, whose root is a FrameLayout, to four children: a
 * ShadowLayout, an ImageView and two TextViews. The inflate overloads create the tree and delegate
 * to bind. bind finds each child by id and builds the binding only if every lookup succeeds;
 * otherwise it reports the first id it could not find.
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

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemDeviceEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvNoDevice;

  private ItemDeviceEmptyViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull ImageView ivEmpty,
      @NonNull TextView tvAddDevice, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivEmpty = ivEmpty;
    this.tvAddDevice = tvAddDevice;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload passes null and false, so the attach branch in the overload below is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_empty_view, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. For example, if iv_empty and tv_no_device
    // were both absent, only iv_empty would appear in the exception, since the block is left at
    // the first null.
    missingId: {
      id = R.id.device_shadow_layout;
      ShadowLayout deviceShadowLayout = rootView.findViewById(id);
      if (deviceShadowLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = rootView.findViewById(id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // Casting to FrameLayout requires that the inflated layout root has that type.
      return new ItemDeviceEmptyViewBinding((FrameLayout) rootView, deviceShadowLayout, ivEmpty,
          tvAddDevice, tvNoDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the full resource name produced by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
