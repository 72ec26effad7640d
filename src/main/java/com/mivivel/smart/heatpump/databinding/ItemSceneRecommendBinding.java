/*
 * Binds the item_scene_recommend layout, a ShadowLayout root holding a CornerImageView scene image
 * plus name and description labels. inflate builds the tree and passes its root to bind. bind
 * finds the three children by ID and returns a holder.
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
import com.mivivel.smart.heatpump.view.widget.CornerImageView;

public final class ItemSceneRecommendBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * The same object as rootView: bind fills it with the root cast to ShadowLayout, not with a
   * looked-up child.
   */
  @NonNull
  public final ShadowLayout deviceShadowLayout;

  @NonNull
  public final CornerImageView ivScene;

  @NonNull
  public final TextView tvSceneDesc;

  @NonNull
  public final TextView tvSceneName;

  private ItemSceneRecommendBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout deviceShadowLayout, @NonNull CornerImageView ivScene,
      @NonNull TextView tvSceneDesc, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.deviceShadowLayout = deviceShadowLayout;
    this.ivScene = ivScene;
    this.tvSceneDesc = tvSceneDesc;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing ID is checked. It sits inside the block but never breaks out of it.
      ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

      id = R.id.iv_scene;
      CornerImageView ivScene = rootView.findViewById(id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.tv_scene_desc;
      TextView tvSceneDesc = rootView.findViewById(id);
      if (tvSceneDesc == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemSceneRecommendBinding((ShadowLayout) rootView, deviceShadowLayout, ivScene,
          tvSceneDesc, tvSceneName);
    }
    // Reached only through a break, with id naming the first of iv_scene, tv_scene_desc and
    // tv_scene_name that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
