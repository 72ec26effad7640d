/*
 * Holds typed references to the password-login screen's views: the login button, consent checkbox,
 * phone and password fields, and several text links. inflate builds the layout and delegates to
 * bind. bind resolves ten children by id, one after another, and constructs the binding only when
 * all are present. If any id is absent, binding stops at that point with a NullPointerException
 * carrying the resource name, so callers never receive a binding with a null field. Because each
 * lookup is assigned to a typed local, a view whose class no longer matches, such as a plain
 * EditText at et_password, surfaces as a ClassCastException.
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

public final class ActivityLoginByPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Shares identity with the root rather than naming a separate child view, so layout changes made
   * through either reference affect the same container.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final DotEditText etPassword;

  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final ImageView ivWeChatIcon;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvLoginBySms;

  @NonNull
  public final TextView tvLoginModeLabel;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLoginByPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clContainer, @NonNull DotEditText etPassword,
      @NonNull DotEditText etPhoneNumber, @NonNull ImageView ivWeChatIcon,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginByOther,
      @NonNull TextView tvLoginBySms, @NonNull TextView tvLoginModeLabel,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clContainer = clContainer;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ivWeChatIcon = ivWeChatIcon;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginByOther = tvLoginByOther;
    this.tvLoginBySms = tvLoginBySms;
    this.tvLoginModeLabel = tvLoginModeLabel;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form that leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The explicit addView below then attaches it only on request, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_login_by_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The block is exited early on the first null lookup, so code after it runs only in the
    // failure case. On success the return inside the block ends the method.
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

      // Taken from the root by cast rather than by id, so it cannot trigger the missing-view path.
      // A root of any other type fails here with ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_password;
      // The custom field type is part of the contract: the view at this id must be a DotEditText
      // or a subclass of it.
      DotEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      DotEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_we_chat_icon;
      ImageView ivWeChatIcon = rootView.findViewById(id);
      if (ivWeChatIcon == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_by_other;
      TextView tvLoginByOther = rootView.findViewById(id);
      if (tvLoginByOther == null) {
        break missingId;
      }

      id = R.id.tv_login_by_sms;
      TextView tvLoginBySms = rootView.findViewById(id);
      if (tvLoginBySms == null) {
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

      return new ActivityLoginByPasswordBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          clContainer, etPassword, etPhoneNumber, ivWeChatIcon, tvForgetPassword, tvLoginByOther,
          tvLoginBySms, tvLoginModeLabel, tvProtocol);
    }
    // The exception carries the resource name of the id that was being looked up when the block
    // was exited, not a list of every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
