/*
 * Binds the item_house_manager layout, whose root is a ShadowLayout, to three separator views and
 * six TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves all nine children by id in declaration order. The binding is constructed only when
 * every child is found; the first id that cannot be found ends the lookup and is reported in a
 * NullPointerException. The root and all children are kept in final fields, so the binding cannot
 * be re-pointed at another tree.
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

public final class ItemHouseManagerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Each of the three separators is typed as plain View, so any view carrying the separator1,
   * separator2 or separator3 id satisfies the lookup whatever its class.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * The six TextView fields are looked up after the separators, and a view with a matching id must
   * be a TextView, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvHomeType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvRoomNumber;

  private ItemHouseManagerBinding(@NonNull ShadowLayout rootView, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvHomeName, @NonNull TextView tvHomeType, @NonNull TextView tvLocation,
      @NonNull TextView tvMemberNumber, @NonNull TextView tvRoomNumber) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvHomeName = tvHomeName;
    this.tvHomeType = tvHomeType;
    this.tvLocation = tvLocation;
    this.tvMemberNumber = tvMemberNumber;
    this.tvRoomNumber = tvRoomNumber;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflated item root, not the
    // parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.item_house_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseManagerBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share this block. A null at any step jumps past the constructor call, with id
    // naming the view that failed; for example, a layout lacking tv_location stops there, and
    // tv_member_number and tv_room_number are never searched.
    missingId: {
      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = rootView.findViewById(id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_home_type;
      TextView tvHomeType = rootView.findViewById(id);
      if (tvHomeType == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = rootView.findViewById(id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_room_number;
      TextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      // The cast to ShadowLayout requires that the root of item_house_manager has that type,
      // matching what getRoot declares.
      return new ItemHouseManagerBinding((ShadowLayout) rootView, separator1, separator2,
          separator3, tvDeviceNumber, tvHomeName, tvHomeType, tvLocation, tvMemberNumber,
          tvRoomNumber);
    }
    // Resolves the failing id to its full resource name, so the error points at the exact view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
