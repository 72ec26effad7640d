/*
 * Binds the gesture verification layout under a RelativeLayout root. Its children are the
 * instruction text, a LockPatternView, the TextViews loginPswVerify, separate and
 * switchOtherAccounts, and a CircleImageView userPic. inflation goes through bind, which resolves
 * the six children in declared order and builds the holder only if each is found. It uses the same
 * draw_instruction and lock_pattern IDs as the lock setup binding.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.gesture.LockPatternView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGestureVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawInstruction;

  @NonNull
  public final LockPatternView lockPattern;

  @NonNull
  public final TextView loginPswVerify;

  @NonNull
  public final TextView separate;

  @NonNull
  public final TextView switchOtherAccounts;

  @NonNull
  public final CircleImageView userPic;

  private ActivityGestureVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView drawInstruction, @NonNull LockPatternView lockPattern,
      @NonNull TextView loginPswVerify, @NonNull TextView separate,
      @NonNull TextView switchOtherAccounts, @NonNull CircleImageView userPic) {
    this.rootView = rootView;
    this.drawInstruction = drawInstruction;
    this.lockPattern = lockPattern;
    this.loginPswVerify = loginPswVerify;
    this.separate = separate;
    this.switchOtherAccounts = switchOtherAccounts;
    this.userPic = userPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent; the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_gesture_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from draw_instruction to user_pic, and the first null stops the
    // chain. Later IDs are then never checked, so only one missing view is reported per call.
    missingId: {
      id = R.id.draw_instruction;
      TextView drawInstruction = rootView.findViewById(id);
      if (drawInstruction == null) {
        break missingId;
      }

      id = R.id.lock_pattern;
      LockPatternView lockPattern = rootView.findViewById(id);
      if (lockPattern == null) {
        break missingId;
      }

      id = R.id.login_psw_verify;
      TextView loginPswVerify = rootView.findViewById(id);
      if (loginPswVerify == null) {
        break missingId;
      }

      id = R.id.separate;
      TextView separate = rootView.findViewById(id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.switch_other_accounts;
      TextView switchOtherAccounts = rootView.findViewById(id);
      if (switchOtherAccounts == null) {
        break missingId;
      }

      id = R.id.user_pic;
      // The found view is cast to CircleImageView on assignment. A view with this ID of another
      // class therefore throws ClassCastException rather than taking the missing-ID path.
      CircleImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      return new ActivityGestureVerifyBinding((RelativeLayout) rootView, drawInstruction,
          lockPattern, loginPswVerify, separate, switchOtherAccounts, userPic);
    }
    // Reached only when a lookup failed; it resolves the recorded ID to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
