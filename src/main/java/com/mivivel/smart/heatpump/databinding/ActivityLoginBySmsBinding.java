/*
 * Gives the SMS-login screen typed access to its login button, consent checkbox, phone and code
 * inputs, and a set of text views, including a version line. The inflate overloads create the view
 * tree from the layout and then call bind. bind checks the ten required children in sequence and
 * builds the binding only when every lookup succeeds. A lookup that returns null sends control
 * past the constructor call to a NullPointerException naming the missing id, so each public field
 * of a returned binding is non-null.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class ActivityLoginBySmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Filled from the root by cast instead of a lookup, so it always names the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final DotEditText etSmsInput;

  @NonNull
  public final ImageView ivWeChatIcon;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvLoginByPassword;

  @NonNull
  public final TextView tvLoginModeLabel;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVersionInfo;

  private ActivityLoginBySmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clContainer, @NonNull DotEditText etPhoneNumber,
      @NonNull DotEditText etSmsInput, @NonNull ImageView ivWeChatIcon,
      @NonNull TextView tvLoginByOther, @NonNull TextView tvLoginByPassword,
      @NonNull TextView tvLoginModeLabel, @NonNull TextView tvProtocol,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clContainer = clContainer;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsInput = etSmsInput;
    this.ivWeChatIcon = ivWeChatIcon;
    this.tvLoginByOther = tvLoginByOther;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvLoginModeLabel = tvLoginModeLabel;
    this.tvProtocol = tvProtocol;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached; the caller decides where it goes, for example passing
    // getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent. attachToParent then controls the addView below, which needs parent to be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.activity_login_by_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBySmsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at exactly the
    // view that failed. For example, if only tv_version_info is absent, the nine earlier checks
    // pass and the message names tv_version_info.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_phone_number;
      DotEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_sms_input;
      // The view found at et_sms_input must be a DotEditText; a different class fails on this
      // assignment rather than being reported as missing.
      DotEditText etSmsInput = rootView.findViewById(id);
      if (etSmsInput == null) {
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

      id = R.id.tv_login_mode_label;
      TextView tvLoginModeLabel = rootView.findViewById(id);
      if (tvLoginModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      return new ActivityLoginBySmsBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          clContainer, etPhoneNumber, etSmsInput, ivWeChatIcon, tvLoginByOther, tvLoginByPassword,
          tvLoginModeLabel, tvProtocol, tvVersionInfo);
    }
    // Resolves the recorded id to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
