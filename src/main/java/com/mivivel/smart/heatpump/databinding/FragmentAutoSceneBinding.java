/*
 * Wraps the auto-scene fragment layout, whose root is a ConstraintLayout with no children
 * referenced by ID. bind only checks for null and casts, so the binding serves to hand the
 * inflated root back through getRoot.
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

public final class FragmentAutoSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAutoSceneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies root layout parameters, because inflation itself is always
    // detached.
    View root = inflater.inflate(R.layout.fragment_auto_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSceneBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches the view. A null would otherwise pass the cast
    // and produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAutoSceneBinding((ConstraintLayout) rootView);
  }
}
