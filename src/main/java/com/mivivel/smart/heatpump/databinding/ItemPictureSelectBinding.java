/*
 * Binds the item_picture_select layout, whose root is a FrameLayout holding a picture image and a
 * selection-count label. inflate builds the tree from the resource and passes its root to bind.
 * bind finds both children by ID and throws NullPointerException naming the first one that is
 * absent.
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
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ItemPictureSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView selectCount;

  private ItemPictureSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPicture,
      @NonNull TextView selectCount) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.selectCount = selectCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from the parent. addView then
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureSelectBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the exception after the block can name it. Code after the
    // block is reached only when a lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.select_count;
      TextView selectCount = rootView.findViewById(id);
      if (selectCount == null) {
        break missingId;
      }

      return new ItemPictureSelectBinding((FrameLayout) rootView, ivPicture, selectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
