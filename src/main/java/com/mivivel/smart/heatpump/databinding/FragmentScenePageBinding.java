/*
 * Binds the fragment_scene_page layout, whose root must be a LinearLayout, to its SmartTabLayout
 * and ViewPager. These use the same R.id.smart_tab_layout and R.id.view_pager constants as
 * FragmentNewHomePageBinding, so the two layouts can share code that works on those IDs. Both
 * inflate methods end in bind, which checks smart_tab_layout and then view_pager and throws a
 * NullPointerException naming the first one missing.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivivel.smart.heatpump.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentScenePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentScenePageBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout smartTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.smartTabLayout = smartTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added below only on request, so bind receives the root
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_scene_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If smart_tab_layout is missing, the break leaves id at that value and view_pager is never
    // looked up.
    missingId: {
      id = R.id.smart_tab_layout;
      SmartTabLayout smartTabLayout = (SmartTabLayout) rootView.findViewById(id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root of another class fails with
      // ClassCastException only when both children exist.
      return new FragmentScenePageBinding((LinearLayout) rootView, smartTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
