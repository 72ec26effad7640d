/*
 * Wraps the views of the fragment_device_plugin layout in one object, so callers reach them
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds eighteen child views by id in a fixed order
 * and stops at the first one absent, throwing with that id's resource name. The root must itself
 * be a ShadowLayout, and it is stored both as the private root returned by getRoot and as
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

public final class FragmentDevicePluginBinding implements ViewBinding {
  /**
   * Same object as deviceShadowLayout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * the same ShadowLayout.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final ImageView ivElectrodeSetting;

  @NonNull
  public final ImageView ivModeDisinfect;

  @NonNull
  public final ImageView ivModeMeat;

  @NonNull
  public final ImageView ivModeSeafood;

  @NonNull
  public final ImageView ivModeVegetables;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPowerSwitch;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvElectrodeLifeLabel;

  @NonNull
  public final TextView tvElectrodeLifeValue;

  @NonNull
  public final TextView tvModeDisinfect;

  @NonNull
  public final TextView tvModeMeat;

  @NonNull
  public final TextView tvModeSeafood;

  @NonNull
  public final TextView tvModeVegetables;

  @NonNull
  public final TextView tvTdsLabel;

  @NonNull
  public final TextView tvTdsValue;

  @NonNull
  public final View vBaseline;

  @NonNull
  public final View vStatusBg;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentDevicePluginBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull ImageView ivElectrodeSetting,
      @NonNull ImageView ivModeDisinfect, @NonNull ImageView ivModeMeat,
      @NonNull ImageView ivModeSeafood, @NonNull ImageView ivModeVegetables,
      @NonNull ImageView ivMore, @NonNull ImageView ivPowerSwitch, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvElectrodeLifeLabel, @NonNull TextView tvElectrodeLifeValue,
      @NonNull TextView tvModeDisinfect, @NonNull TextView tvModeMeat,
      @NonNull TextView tvModeSeafood, @NonNull TextView tvModeVegetables,
      @NonNull TextView tvTdsLabel, @NonNull TextView tvTdsValue, @NonNull View vBaseline,
      @NonNull View vStatusBg) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivElectrodeSetting = ivElectrodeSetting;
    this.ivModeDisinfect = ivModeDisinfect;
    this.ivModeMeat = ivModeMeat;
    this.ivModeSeafood = ivModeSeafood;
    this.ivModeVegetables = ivModeVegetables;
    this.ivMore = ivMore;
    this.ivPowerSwitch = ivPowerSwitch;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvElectrodeLifeLabel = tvElectrodeLifeLabel;
    this.tvElectrodeLifeValue = tvElectrodeLifeValue;
    this.tvModeDisinfect = tvModeDisinfect;
    this.tvModeMeat = tvModeMeat;
    this.tvModeSeafood = tvModeSeafood;
    this.tvModeVegetables = tvModeVegetables;
    this.tvTdsLabel = tvTdsLabel;
    this.tvTdsValue = tvTdsValue;
    this.vBaseline = vBaseline;
    this.vStatusBg = vStatusBg;
  }

  /**
   * Returns the layout's top-level view, typed as ShadowLayout rather than View.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDevicePluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced only in that
   * case.
   */
  @NonNull
  public static FragmentDevicePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, passing parent only so the root's layout params are
    // generated for it. Attaching is done afterwards by addView, so bind still receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePluginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ShadowLayout fails with
      // ClassCastException, not with the missing-view error.
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      // Each id is stored in id before its lookup, so after a break id holds the first absent
      // view. Lookups run in this order: if both iv_more and iv_power_switch are missing, the
      // error names iv_more.
      id = R.id.iv_electrode_setting;
      ImageView ivElectrodeSetting = rootView.findViewById(id);
      if (ivElectrodeSetting == null) {
        break missingId;
      }

      id = R.id.iv_mode_disinfect;
      ImageView ivModeDisinfect = rootView.findViewById(id);
      if (ivModeDisinfect == null) {
        break missingId;
      }

      id = R.id.iv_mode_meat;
      ImageView ivModeMeat = rootView.findViewById(id);
      if (ivModeMeat == null) {
        break missingId;
      }

      id = R.id.iv_mode_seafood;
      ImageView ivModeSeafood = rootView.findViewById(id);
      if (ivModeSeafood == null) {
        break missingId;
      }

      id = R.id.iv_mode_vegetables;
      ImageView ivModeVegetables = rootView.findViewById(id);
      if (ivModeVegetables == null) {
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

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_electrode_life_label;
      TextView tvElectrodeLifeLabel = rootView.findViewById(id);
      if (tvElectrodeLifeLabel == null) {
        break missingId;
      }

      id = R.id.tv_electrode_life_value;
      TextView tvElectrodeLifeValue = rootView.findViewById(id);
      if (tvElectrodeLifeValue == null) {
        break missingId;
      }

      id = R.id.tv_mode_disinfect;
      TextView tvModeDisinfect = rootView.findViewById(id);
      if (tvModeDisinfect == null) {
        break missingId;
      }

      id = R.id.tv_mode_meat;
      TextView tvModeMeat = rootView.findViewById(id);
      if (tvModeMeat == null) {
        break missingId;
      }

      id = R.id.tv_mode_seafood;
      TextView tvModeSeafood = rootView.findViewById(id);
      if (tvModeSeafood == null) {
        break missingId;
      }

      id = R.id.tv_mode_vegetables;
      TextView tvModeVegetables = rootView.findViewById(id);
      if (tvModeVegetables == null) {
        break missingId;
      }

      id = R.id.tv_tds_label;
      TextView tvTdsLabel = rootView.findViewById(id);
      if (tvTdsLabel == null) {
        break missingId;
      }

      id = R.id.tv_tds_value;
      TextView tvTdsValue = rootView.findViewById(id);
      if (tvTdsValue == null) {
        break missingId;
      }

      id = R.id.v_baseline;
      View vBaseline = rootView.findViewById(id);
      if (vBaseline == null) {
        break missingId;
      }

      id = R.id.v_status_bg;
      View vStatusBg = rootView.findViewById(id);
      if (vStatusBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root is passed twice, once as the
      // private root and once as deviceShadowLayout.
      return new FragmentDevicePluginBinding((ShadowLayout) rootView, deviceShadowLayout,
          ivElectrodeSetting, ivModeDisinfect, ivModeMeat, ivModeSeafood, ivModeVegetables, ivMore,
          ivPowerSwitch, tvDeviceStatus, tvElectrodeLifeLabel, tvElectrodeLifeValue,
          tvModeDisinfect, tvModeMeat, tvModeSeafood, tvModeVegetables, tvTdsLabel, tvTdsValue,
          vBaseline, vStatusBg);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch that type also catch a
    // layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
