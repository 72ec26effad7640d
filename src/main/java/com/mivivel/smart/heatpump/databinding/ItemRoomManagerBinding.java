/*
 * Binds the item_room_manager layout, a ShadowLayout root holding a separator and labels for room
 * name, home type and device number. inflate creates the tree and passes it to bind. bind resolves
 * the four children by ID in a fixed order and builds the holder. Any missing child stops binding
 * with a NullPointerException naming its resource.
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

public final class ItemRoomManagerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View separator1;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvHomeType;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private, so instances come only from bind, and every public field is non-null once a caller
   * holds a binding.
   */
  private ItemRoomManagerBinding(@NonNull ShadowLayout rootView, @NonNull View separator1,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvHomeType,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvHomeType = tvHomeType;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = rootView.findViewById(id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_type;
      TextView tvHomeType = rootView.findViewById(id);
      if (tvHomeType == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ShadowLayout. It
      // runs only after all four lookups succeed.
      return new ItemRoomManagerBinding((ShadowLayout) rootView, separator1, tvDeviceNumber,
          tvHomeType, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
