/*
 * Binds the activity_device_setting layout. inflate creates the view tree from the layout resource
 * and passes its root to bind. bind resolves ten child views by id in a fixed order and throws
 * with the resource name of the first one that is absent. Otherwise it returns an instance whose
 * final fields hold every view. getRoot returns the ConstraintLayout root that bind received.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed Button, so the view with this id must be a Button or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button btnDeleteDevice;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvMacVersionLabel;

  @NonNull
  public final TextView tvMacVersionValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZigbeeVersionLabel;

  @NonNull
  public final TextView tvZigbeeVersionValue;

  /**
   * This and the next two fields are plain Views, so any view class with the matching id is
   * accepted.
   */
  @NonNull
  public final View vBaseline;

  @NonNull
  public final View vDevicesBg;

  @NonNull
  public final View vNameBg;

  /**
   * Private and called only from bind, with every view already checked for null.
   */
  private ActivityDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteDevice, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvMacVersionLabel, @NonNull TextView tvMacVersionValue,
      @NonNull TextView tvName, @NonNull TextView tvZigbeeVersionLabel,
      @NonNull TextView tvZigbeeVersionValue, @NonNull View vBaseline, @NonNull View vDevicesBg,
      @NonNull View vNameBg) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
    this.ivArrowRight = ivArrowRight;
    this.tvMacVersionLabel = tvMacVersionLabel;
    this.tvMacVersionValue = tvMacVersionValue;
    this.tvName = tvName;
    this.tvZigbeeVersionLabel = tvZigbeeVersionLabel;
    this.tvZigbeeVersionValue = tvZigbeeVersionValue;
    this.vBaseline = vBaseline;
    this.vDevicesBg = vDevicesBg;
    this.vNameBg = vNameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; the inflater itself never attaches it.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // The lookup order decides which missing id is reported. If btn_delete_device through tv_name
    // resolve but tv_zigbee_version_label does not, id holds that id when the block is left, and
    // the views after it are never looked up.
    missingId: {
      id = R.id.btn_delete_device;
      Button btnDeleteDevice = rootView.findViewById(id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_mac_version_label;
      TextView tvMacVersionLabel = rootView.findViewById(id);
      if (tvMacVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_mac_version_value;
      TextView tvMacVersionValue = rootView.findViewById(id);
      if (tvMacVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_version_label;
      TextView tvZigbeeVersionLabel = rootView.findViewById(id);
      if (tvZigbeeVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_version_value;
      TextView tvZigbeeVersionValue = rootView.findViewById(id);
      if (tvZigbeeVersionValue == null) {
        break missingId;
      }

      id = R.id.v_baseline;
      View vBaseline = rootView.findViewById(id);
      if (vBaseline == null) {
        break missingId;
      }

      id = R.id.v_devices_bg;
      View vDevicesBg = rootView.findViewById(id);
      if (vDevicesBg == null) {
        break missingId;
      }

      id = R.id.v_name_bg;
      View vNameBg = rootView.findViewById(id);
      if (vNameBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityDeviceSettingBinding((ConstraintLayout) rootView, btnDeleteDevice,
          ivArrowRight, tvMacVersionLabel, tvMacVersionValue, tvName, tvZigbeeVersionLabel,
          tvZigbeeVersionValue, vBaseline, vDevicesBg, vNameBg);
    }
    // The numeric id becomes its package:type/entry name, so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
