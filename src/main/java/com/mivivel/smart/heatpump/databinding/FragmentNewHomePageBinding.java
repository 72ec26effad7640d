/*
 * Holds typed references to the seventeen child views of the fragment_new_home_page layout, whose
 * root must be a FrameLayout. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind looks
 * up each view by ID in a fixed order and builds the object only once all are found, so every
 * public field is non-null for the object's lifetime. The first absent ID aborts with a
 * NullPointerException naming it, and getRoot returns the same root view that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mivivel.smart.heatpump.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewHomePageBinding implements ViewBinding {
  /**
   * The view bind received and the tree every field below was found in; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * fakeTitleBar and vHeader are typed as plain View, so bind casts neither and accepts any widget
   * class carrying these IDs.
   */
  @NonNull
  public final View fakeTitleBar;

  @NonNull
  public final FrameLayout flRoomSettings;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivRoomSettings;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivTitleExpand;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * The library widgets are cast like the framework ones, so a layout that gives these IDs to
   * another widget class fails in bind with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final TextView tvAirQualityDesc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private FragmentNewHomePageBinding(@NonNull FrameLayout rootView, @NonNull View fakeTitleBar,
      @NonNull FrameLayout flRoomSettings, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMessageCenter, @NonNull ImageView ivRoomSettings,
      @NonNull ImageView ivTempIcon, @NonNull ImageView ivTitleExpand,
      @NonNull ConstraintLayout llTitle, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SmartTabLayout smartTabLayout, @NonNull TextView tvAirQualityDesc,
      @NonNull TextView tvLocation, @NonNull TextView tvTemp, @NonNull TextView tvTempDesc,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fakeTitleBar = fakeTitleBar;
    this.flRoomSettings = flRoomSettings;
    this.ivAdd = ivAdd;
    this.ivMessageCenter = ivMessageCenter;
    this.ivRoomSettings = ivRoomSettings;
    this.ivTempIcon = ivTempIcon;
    this.ivTitleExpand = ivTitleExpand;
    this.llTitle = llTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.smartTabLayout = smartTabLayout;
    this.tvAirQualityDesc = tvAirQualityDesc;
    this.tvLocation = tvLocation;
    this.tvTemp = tvTemp;
    this.tvTempDesc = tvTempDesc;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes produce
   * no LayoutParams, and the caller must add the view to a container itself.
   */
  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies the root's LayoutParams;
    // LayoutInflater returns the parent when it attaches, and adding by hand below keeps the
    // inflated root as what bind receives.
    View root = inflater.inflate(R.layout.fragment_new_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the views may sit at any depth; the
   * root must be a FrameLayout and must contain every ID below.
   */
  @NonNull
  public static FragmentNewHomePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and only when all seventeen
    // succeed does the return inside run. Example: if tv_location is absent, id equals
    // R.id.tv_location at the break, so the message names it even though tv_temp and later IDs
    // were never checked.
    missingId: {
      id = R.id.fake_title_bar;
      View fakeTitleBar = rootView.findViewById(id);
      if (fakeTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_room_settings;
      FrameLayout flRoomSettings = (FrameLayout) rootView.findViewById(id);
      if (flRoomSettings == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_message_center;
      ImageView ivMessageCenter = (ImageView) rootView.findViewById(id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_room_settings;
      ImageView ivRoomSettings = (ImageView) rootView.findViewById(id);
      if (ivRoomSettings == null) {
        break missingId;
      }

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = (ImageView) rootView.findViewById(id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_expand;
      ImageView ivTitleExpand = (ImageView) rootView.findViewById(id);
      if (ivTitleExpand == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.smart_tab_layout;
      SmartTabLayout smartTabLayout = (SmartTabLayout) rootView.findViewById(id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_air_quality_desc;
      TextView tvAirQualityDesc = (TextView) rootView.findViewById(id);
      if (tvAirQualityDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_desc;
      TextView tvTempDesc = (TextView) rootView.findViewById(id);
      if (tvTempDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root of the wrong class raises
      // ClassCastException only once every child was found.
      return new FragmentNewHomePageBinding((FrameLayout) rootView, fakeTitleBar, flRoomSettings,
          ivAdd, ivMessageCenter, ivRoomSettings, ivTempIcon, ivTitleExpand, llTitle,
          smartRefreshLayout, smartTabLayout, tvAirQualityDesc, tvLocation, tvTemp, tvTempDesc,
          tvTitle, vHeader, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
