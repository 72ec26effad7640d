/*
 * Binds the main layout's LinearLayout root to its SmartTabLayout strip and ViewPager. inflate
 * builds the tree and may add it to a parent; bind then looks up main_page_tab before view_pager,
 * so when both are absent the error names main_page_tab. Any absent id ends in a
 * NullPointerException carrying the resource name, and a root that is not a LinearLayout fails the
 * cast.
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

/**
 * Holds the views of R.layout.activity_main: the page tab strip and the view pager it follows.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout mainPageTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull SmartTabLayout mainPageTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mainPageTab = mainPageTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path reports the one that failed.
    missingId: {
      id = R.id.main_page_tab;
      SmartTabLayout mainPageTab = rootView.findViewById(id);
      if (mainPageTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mainPageTab, viewPager);
    }
    // Reached only through break; the full resource name identifies the absent view in the crash
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
