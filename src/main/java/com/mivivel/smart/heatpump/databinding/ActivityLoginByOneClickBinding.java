/*
 * Binds the one-click login layout to typed view references, so callers reach its two buttons,
 * consent checkbox, images and text views without their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up nine children by id in a fixed
 * order and builds the binding only once every one is found. A missing child stops binding with a
 * NullPointerException that names the id, so a layout edit that drops or renames one of these
 * views fails when the screen is bound rather than on first use.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityLoginByOneClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginBySms;

  @NonNull
  public final Button btnLoginOneClick;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always refer
   * to the same view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWeChatIcon;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvLoginByPassword;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLoginByOneClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginBySms, @NonNull Button btnLoginOneClick, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWeChatIcon, @NonNull TextView tvLoginByOther,
      @NonNull TextView tvLoginByPassword, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLoginBySms = btnLoginBySms;
    this.btnLoginOneClick = btnLoginOneClick;
    this.cbProtocol = cbProtocol;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.ivWeChatIcon = ivWeChatIcon;
    this.tvLoginByOther = tvLoginByOther;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container until something later adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit that
    // parent while leaving the attach to the next step. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login_by_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByOneClickBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the first in this sequence is
    // reported. For example, with cb_protocol and iv_logo both missing, id still holds cb_protocol
    // when the block is left. findViewById searches the whole subtree, not just direct children.
    missingId: {
      id = R.id.btn_login_by_sms;
      Button btnLoginBySms = rootView.findViewById(id);
      if (btnLoginBySms == null) {
        break missingId;
      }

      id = R.id.btn_login_one_click;
      Button btnLoginOneClick = rootView.findViewById(id);
      if (btnLoginOneClick == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      // The root stands in for the container with no lookup or null check, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_we_chat_icon;
      ImageView ivWeChatIcon = rootView.findViewById(id);
      if (ivWeChatIcon == null) {
        break missingId;
      }

      id = R.id.tv_login_by_other;
      TextView tvLoginByOther = rootView.findViewById(id);
      if (tvLoginByOther == null) {
        break missingId;
      }

      id = R.id.tv_login_by_password;
      TextView tvLoginByPassword = rootView.findViewById(id);
      if (tvLoginByPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityLoginByOneClickBinding((ConstraintLayout) rootView, btnLoginBySms,
          btnLoginOneClick, cbProtocol, clContainer, ivLogo, ivWeChatIcon, tvLoginByOther,
          tvLoginByPassword, tvPhoneNumber, tvProtocol);
    }
    // Turns the numeric id into its full resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
