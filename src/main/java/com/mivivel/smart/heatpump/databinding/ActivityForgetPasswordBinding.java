/*
 * Gives typed access to the forget-password layout: a next-step button, phone and SMS DotEditText
 * fields, a back image and a title. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child in a fixed order and returns an immutable holder only when all of
 * them are found. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final DotEditText etPhoneNumber;

  @NonNull
  public final DotEditText etSmsInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull ConstraintLayout clContainer,
      @NonNull DotEditText etPhoneNumber, @NonNull DotEditText etSmsInput,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.clContainer = clContainer;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsInput = etSmsInput;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take its layout params. Attaching is done
    // separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that was not
    // found. For example, if et_sms_input is absent, the button and phone field resolve, and the
    // message names et_sms_input.
    missingId: {
      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_phone_number;
      DotEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_sms_input;
      DotEditText etSmsInput = rootView.findViewById(id);
      if (etSmsInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnNextStep,
          clContainer, etPhoneNumber, etSmsInput, ivBack, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
