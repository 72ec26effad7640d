/*
 * Wraps the item_device_category_secondary_header layout, whose root is a LinearLayout, and
 * exposes its single TextView, secondaryHeader. Both inflate overloads inflate the layout and pass
 * its root to bind. Callers can also call bind directly on a view that is already inflated; bind
 * looks up the TextView by id and throws if it is not there.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ItemDeviceCategorySecondaryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondaryHeader;

  private ItemDeviceCategorySecondaryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryHeader) {
    this.rootView = rootView;
    this.secondaryHeader = secondaryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand below. With attach true,
    // LayoutInflater would return the parent rather than the item root, and bind needs the item
    // root.
    View root = inflater.inflate(R.layout.item_device_category_secondary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCategorySecondaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, and id
    // still holds the resource that was not found.
    missingId: {
      id = R.id.secondary_header;
      TextView secondaryHeader = rootView.findViewById(id);
      if (secondaryHeader == null) {
        break missingId;
      }

      return new ItemDeviceCategorySecondaryHeaderBinding((LinearLayout) rootView,
          secondaryHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // exact view that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
