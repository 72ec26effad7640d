/*
 * Binds the item_scanned_device layout, a ShadowLayout root with a device icon and labels for
 * address, MAC and UUID. inflate builds the tree from the resource and passes its root to bind.
 * bind finds the four children by ID and returns them, with the root, in a holder whose fields are
 * fixed once built.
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

public final class ItemScannedDeviceBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvUuid;

  private ItemScannedDeviceBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvAddress, @NonNull TextView tvMac,
      @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvAddress = tvAddress;
    this.tvMac = tvMac;
    this.tvUuid = tvUuid;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it. With
    // attachToParent true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_scanned_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, address, MAC, UUID. The first that returns null breaks out
    // with id still set to it, so a layout missing both tv_mac and tv_uuid reports only tv_mac.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = rootView.findViewById(id);
      if (tvUuid == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ShadowLayout.
      return new ItemScannedDeviceBinding((ShadowLayout) rootView, ivDeviceIcon, tvAddress, tvMac,
          tvUuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
