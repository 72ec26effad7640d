/*
 * Binds the item_sort_device layout, a ShadowLayout root with a device icon and a device name
 * label. inflate builds the tree from the resource and hands the root to bind. bind finds both
 * children by ID and returns a holder. The root is reachable through both getRoot and
 * deviceShadowLayout.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemSortDeviceBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Set by bind to the root view cast to ShadowLayout rather than found by ID, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ItemSortDeviceBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, and addView attaches only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sort_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemSortDeviceBinding((ShadowLayout) rootView, deviceShadowLayout, ivDeviceIcon,
          tvDeviceName);
    }
    // Reached only after a null lookup. getResourceName gives the package:type/name form of
    // whichever of iv_device_icon or tv_device_name was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
