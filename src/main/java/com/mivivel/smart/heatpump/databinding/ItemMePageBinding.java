/*
 * Binds the item_me_page layout by holding only its ConstraintLayout root; no child views are
 * looked up or exposed. The inflate overloads inflate the layout and pass the root to bind, which
 * checks for null and casts.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ItemMePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMePageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the item root even when the caller asks for
    // attachment.
    View root = inflater.inflate(R.layout.item_me_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMePageBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure path besides the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ItemMePageBinding((ConstraintLayout) rootView);
  }
}
