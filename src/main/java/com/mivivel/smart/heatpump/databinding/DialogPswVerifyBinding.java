/*
 * Binds the password-verify dialog layout to typed references for confirm and cancel buttons, an
 * error label, a DotEditText input, a label and a separator. Views enter through inflate or bind.
 * bind resolves all six children in order and either builds the binding or throws a
 * NullPointerException naming the first absent ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class DialogPswVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final DotEditText etPswView;

  @NonNull
  public final TextView tvModifyNameLabel;

  @NonNull
  public final View viewSeparator;

  private DialogPswVerifyBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull TextView errorLabel, @NonNull DotEditText etPswView,
      @NonNull TextView tvModifyNameLabel, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.errorLabel = errorLabel;
    this.etPswView = etPswView;
    this.tvModifyNameLabel = tvModifyNameLabel;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPswVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPswVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a given parent only shapes the root's layout
    // parameters before the optional addView.
    View root = inflater.inflate(R.layout.dialog_psw_verify, parent, false);
    // Requesting attachment without a parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPswVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The order is cancel, confirm, error_label, et_psw_view, tv_modify_name_label,
    // view_separator. For a layout missing both error_label and view_separator, the message names
    // error_label.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = rootView.findViewById(id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.et_psw_view;
      // The generic findViewById casts at assignment, so a non-DotEditText view carrying this ID
      // throws ClassCastException instead of being reported as missing.
      DotEditText etPswView = rootView.findViewById(id);
      if (etPswView == null) {
        break missingId;
      }

      id = R.id.tv_modify_name_label;
      TextView tvModifyNameLabel = rootView.findViewById(id);
      if (tvModifyNameLabel == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // This point is reached only when all six views were found. The root must be a
      // RelativeLayout for the cast.
      return new DialogPswVerifyBinding((RelativeLayout) rootView, cancel, confirm, errorLabel,
          etPswView, tvModifyNameLabel, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
