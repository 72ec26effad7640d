/*
 * Binds the item_device layout, whose root must be a ShadowLayout, to typed fields for its child
 * views. The root is exposed twice: the private rootView used by getRoot and the public
 * deviceShadowLayout refer to the same object, because bind casts the root itself for the latter
 * instead of looking it up by ID. The other seven fields come from findViewById in a fixed order,
 * and the first missing one aborts bind with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Same object as rootView, so changes made through this field apply to the view getRoot returns.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final FrameLayout flPowerSwitch;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivPowerSwitch;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Private so instances come only from bind; the root is passed twice, as rootView and as
   * deviceShadowLayout.
   */
  private ItemDeviceBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull FrameLayout flPowerSwitch,
      @NonNull ImageView ivDevice, @NonNull ImageView ivPowerSwitch,
      @NonNull ConstraintLayout layoutDevice, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.flPowerSwitch = flPowerSwitch;
    this.ivDevice = ivDevice;
    this.ivPowerSwitch = ivPowerSwitch;
    this.layoutDevice = layoutDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the inflated ShadowLayout, not the parent,
    // as the argument to bind.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ShadowLayout fails with
      // ClassCastException before any child is checked; no null check follows because the cast
      // cannot turn a non-null root into null.
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      // From here, each lookup sets id first, so a break reports the exact missing ID; for
      // example, a missing iv_power_switch is named even though layout_device and the text views
      // were never searched.
      id = R.id.fl_power_switch;
      FrameLayout flPowerSwitch = (FrameLayout) rootView.findViewById(id);
      if (flPowerSwitch == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = (ImageView) rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_power_switch;
      ImageView ivPowerSwitch = (ImageView) rootView.findViewById(id);
      if (ivPowerSwitch == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = (TextView) rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = (TextView) rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      // The second cast of the root cannot fail, because the same cast above already succeeded.
      return new ItemDeviceBinding((ShadowLayout) rootView, deviceShadowLayout, flPowerSwitch,
          ivDevice, ivPowerSwitch, layoutDevice, tvDeviceName, tvDeviceStatus, tvOnlineStatus);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
