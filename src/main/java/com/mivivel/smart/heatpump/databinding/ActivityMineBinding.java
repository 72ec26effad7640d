/*
 * Binds the views of the R.layout.activity_mine tree to typed final fields, so callers can read
 * each widget without looking it up themselves. Either inflate overload builds the tree with the
 * LayoutInflater and hands its root to bind. bind finds all eighteen child views by ID in a fixed
 * order and stores them with the root. A binding is created only when every lookup succeeds; the
 * first ID not found stops the scan and becomes a NullPointerException that names that resource.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. Its ConstraintLayout
   * type comes from the cast in bind, so a tree with any other root class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final RelativeLayout aboutusLayout;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView edit;

  /**
   * findViewById is generic, so assigning its result to this library widget type is an unchecked
   * cast. If the layout's head_img element is a different class, bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView safe;

  @NonNull
  public final ImageView safeArrow;

  @NonNull
  public final RelativeLayout safeLayout;

  @NonNull
  public final TextView setting;

  @NonNull
  public final ImageView settingArrow;

  @NonNull
  public final ImageView usArrow;

  /**
   * Declared as plain View, so any widget class under v_stub_bar satisfies the lookup and no cast
   * can fail here.
   */
  @NonNull
  public final View vStubBar;

  /**
   * Private, so instances come only from bind, and bind calls this only after every argument has
   * been checked as non-null.
   */
  private ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull RelativeLayout aboutusLayout, @NonNull ConstraintLayout clSetting,
      @NonNull ImageView edit, @NonNull CircleImageView headImg, @NonNull ConstraintLayout layout,
      @NonNull TextView message, @NonNull ImageView messageArrow,
      @NonNull RelativeLayout messageLayout, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView safe, @NonNull ImageView safeArrow, @NonNull RelativeLayout safeLayout,
      @NonNull TextView setting, @NonNull ImageView settingArrow, @NonNull ImageView usArrow,
      @NonNull View vStubBar) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutusLayout = aboutusLayout;
    this.clSetting = clSetting;
    this.edit = edit;
    this.headImg = headImg;
    this.layout = layout;
    this.message = message;
    this.messageArrow = messageArrow;
    this.messageLayout = messageLayout;
    this.name = name;
    this.phone = phone;
    this.safe = safe;
    this.safeArrow = safeArrow;
    this.safeLayout = safeLayout;
    this.setting = setting;
    this.settingArrow = settingArrow;
    this.usArrow = usArrow;
    this.vStubBar = vStubBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes have no parent to be
    // resolved against, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for the root
    // from parent without attaching it. Either way the returned root is the inflated layout root
    // and not parent.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not just one built by inflate. The rootView itself must be
   * a ConstraintLayout, because the constructor call casts it.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the failing ID. For example,
      // if about_us is found but aboutus_layout is not, id equals R.id.aboutus_layout when the
      // block is left.
      id = R.id.about_us;
      TextView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.aboutus_layout;
      RelativeLayout aboutusLayout = rootView.findViewById(id);
      if (aboutusLayout == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = rootView.findViewById(id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.head_img;
      CircleImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_arrow;
      ImageView messageArrow = rootView.findViewById(id);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.safe;
      TextView safe = rootView.findViewById(id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.safe_arrow;
      ImageView safeArrow = rootView.findViewById(id);
      if (safeArrow == null) {
        break missingId;
      }

      id = R.id.safe_layout;
      RelativeLayout safeLayout = rootView.findViewById(id);
      if (safeLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_arrow;
      ImageView settingArrow = rootView.findViewById(id);
      if (settingArrow == null) {
        break missingId;
      }

      id = R.id.us_arrow;
      ImageView usArrow = rootView.findViewById(id);
      if (usArrow == null) {
        break missingId;
      }

      id = R.id.v_stub_bar;
      View vStubBar = rootView.findViewById(id);
      if (vStubBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views, which is what lets every
      // field keep its @NonNull contract.
      return new ActivityMineBinding((ConstraintLayout) rootView, aboutUs, aboutusLayout, clSetting,
          edit, headImg, layout, message, messageArrow, messageLayout, name, phone, safe, safeArrow,
          safeLayout, setting, settingArrow, usArrow, vStubBar);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports a layout that lacks a required view at bind time, instead of leaving
    // it to surface at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
