/*
 * Gives typed access to the logic-delete-account layout: a confirm button, an SMS DotEditText and
 * a phone-number TextView, rooted in a LinearLayout. Both inflate overloads pass the new tree to
 * bind, which looks up the three children in order. bind either returns the holder or throws a
 * NullPointerException naming the missing ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class ActivityLogicDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final DotEditText etSmsInput;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityLogicDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull DotEditText etSmsInput,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSmsInput = etSmsInput;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogicDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogicDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but unattached, so attachToParent true relies on
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_logic_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogicDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The ID is set before each lookup, so a break reports the view that failed. If et_sms_input
    // is absent, btn_confirm resolves first, and the message names et_sms_input without
    // tv_phone_number being checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_sms_input;
      DotEditText etSmsInput = rootView.findViewById(id);
      if (etSmsInput == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLogicDeleteAccountBinding((LinearLayout) rootView, btnConfirm, etSmsInput,
          tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
