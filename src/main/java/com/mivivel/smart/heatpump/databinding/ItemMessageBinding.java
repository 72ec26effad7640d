/*
 * Binds the item_message layout, whose root is a ShadowLayout, to three TextViews: describe, time
 * and tvAction. Both inflate overloads inflate the layout and call bind. bind finds each view by
 * id in a fixed order and builds the binding only if all three exist; otherwise it throws with the
 * first id it could not find.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAction;

  private ItemMessageBinding(@NonNull ShadowLayout rootView, @NonNull TextView describe,
      @NonNull TextView time, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.describe = describe;
    this.time = time;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root passed to bind is always the item view; the attach
    // step is explicit on the next lines.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is describe, time, tv_action. A layout lacking both time and tv_action is
    // reported as missing time.
    missingId: {
      id = R.id.describe;
      TextView describe = rootView.findViewById(id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // The root must be a ShadowLayout for this cast to succeed, matching getRoot.
      return new ItemMessageBinding((ShadowLayout) rootView, describe, time, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Each failure path throws NullPointerException with the resource name instead of returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
