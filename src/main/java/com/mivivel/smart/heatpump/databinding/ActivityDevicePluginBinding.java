/*
 * Binds the activity_device_plugin layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate creates the view tree from the layout resource and passes the root to
 * bind. bind resolves sixteen child views one at a time in a fixed order. It stops at the first id
 * that yields null and throws with that id's resource name; otherwise it builds an instance whose
 * final fields hold every view. getRoot returns the root that bind received.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityDevicePluginBinding implements ViewBinding {
  /**
   * Typed LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This ConstraintLayout is a child container found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout clPumpDataContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceOffline;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPowerSwitch;

  /**
   * Declared as LinearLayout. bind assigns the lookup to this type, so the view with this id must
   * be a LinearLayout or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPowerSwitchControl;

  /**
   * Declared as RelativeLayout, with the same type requirement on the view that carries this id.
   */
  @NonNull
  public final RelativeLayout rlWaterTemperatureControl;

  @NonNull
  public final TextView tvDeviceOffline;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaterQuantity;

  @NonNull
  public final TextView tvWaterQuantityLabel;

  @NonNull
  public final TextView tvWaterTemperature;

  @NonNull
  public final TextView tvWaterTemperature2;

  @NonNull
  public final TextView tvWaterTemperatureLabel;

  /**
   * A plain View, so any view class that carries this id is accepted.
   */
  @NonNull
  public final View viewWaterTemperature2Bg;

  /**
   * Only bind calls this, with all sixteen views already checked for null.
   */
  private ActivityDevicePluginBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPumpDataContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeviceOffline, @NonNull ImageView ivMore, @NonNull ImageView ivPowerSwitch,
      @NonNull LinearLayout rlPowerSwitchControl, @NonNull RelativeLayout rlWaterTemperatureControl,
      @NonNull TextView tvDeviceOffline, @NonNull TextView tvDeviceState, @NonNull TextView tvTitle,
      @NonNull TextView tvWaterQuantity, @NonNull TextView tvWaterQuantityLabel,
      @NonNull TextView tvWaterTemperature, @NonNull TextView tvWaterTemperature2,
      @NonNull TextView tvWaterTemperatureLabel, @NonNull View viewWaterTemperature2Bg) {
    this.rootView = rootView;
    this.clPumpDataContainer = clPumpDataContainer;
    this.ivBack = ivBack;
    this.ivDeviceOffline = ivDeviceOffline;
    this.ivMore = ivMore;
    this.ivPowerSwitch = ivPowerSwitch;
    this.rlPowerSwitchControl = rlPowerSwitchControl;
    this.rlWaterTemperatureControl = rlWaterTemperatureControl;
    this.tvDeviceOffline = tvDeviceOffline;
    this.tvDeviceState = tvDeviceState;
    this.tvTitle = tvTitle;
    this.tvWaterQuantity = tvWaterQuantity;
    this.tvWaterQuantityLabel = tvWaterQuantityLabel;
    this.tvWaterTemperature = tvWaterTemperature;
    this.tvWaterTemperature2 = tvWaterTemperature2;
    this.tvWaterTemperatureLabel = tvWaterTemperatureLabel;
    this.viewWaterTemperature2Bg = viewWaterTemperature2Bg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from that container.
    // Attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_device_plugin, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout missing any required id fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePluginBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // The id variable is updated before every lookup, so a break carries the failing id out of the
    // block. For example, if the first five views resolve but rl_power_switch_control does not, id
    // holds that id and the exception names it.
    missingId: {
      id = R.id.cl_pump_data_container;
      ConstraintLayout clPumpDataContainer = rootView.findViewById(id);
      if (clPumpDataContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_offline;
      ImageView ivDeviceOffline = rootView.findViewById(id);
      if (ivDeviceOffline == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_power_switch;
      ImageView ivPowerSwitch = rootView.findViewById(id);
      if (ivPowerSwitch == null) {
        break missingId;
      }

      id = R.id.rl_power_switch_control;
      // This lookup also checks the class. A view with this id that is not a LinearLayout throws
      // ClassCastException at the assignment instead of breaking out.
      LinearLayout rlPowerSwitchControl = rootView.findViewById(id);
      if (rlPowerSwitchControl == null) {
        break missingId;
      }

      id = R.id.rl_water_temperature_control;
      RelativeLayout rlWaterTemperatureControl = rootView.findViewById(id);
      if (rlWaterTemperatureControl == null) {
        break missingId;
      }

      id = R.id.tv_device_offline;
      TextView tvDeviceOffline = rootView.findViewById(id);
      if (tvDeviceOffline == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_water_quantity;
      TextView tvWaterQuantity = rootView.findViewById(id);
      if (tvWaterQuantity == null) {
        break missingId;
      }

      id = R.id.tv_water_quantity_label;
      TextView tvWaterQuantityLabel = rootView.findViewById(id);
      if (tvWaterQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_water_temperature;
      TextView tvWaterTemperature = rootView.findViewById(id);
      if (tvWaterTemperature == null) {
        break missingId;
      }

      id = R.id.tv_water_temperature2;
      TextView tvWaterTemperature2 = rootView.findViewById(id);
      if (tvWaterTemperature2 == null) {
        break missingId;
      }

      id = R.id.tv_water_temperature_label;
      TextView tvWaterTemperatureLabel = rootView.findViewById(id);
      if (tvWaterTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.view_water_temperature2_bg;
      View viewWaterTemperature2Bg = rootView.findViewById(id);
      if (viewWaterTemperature2Bg == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must itself be a LinearLayout for
      // this cast to pass.
      return new ActivityDevicePluginBinding((LinearLayout) rootView, clPumpDataContainer, ivBack,
          ivDeviceOffline, ivMore, ivPowerSwitch, rlPowerSwitchControl, rlWaterTemperatureControl,
          tvDeviceOffline, tvDeviceState, tvTitle, tvWaterQuantity, tvWaterQuantityLabel,
          tvWaterTemperature, tvWaterTemperature2, tvWaterTemperatureLabel, viewWaterTemperature2Bg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
