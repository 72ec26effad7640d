/*
 * Holds typed references to the gesture lock setup layout: an instruction TextView and the
 * LockPatternView, under a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind. bind looks up the two children in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.gesture.LockPatternView;

public final class ActivityGestureLockSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawInstruction;

  @NonNull
  public final LockPatternView lockPattern;

  private ActivityGestureLockSetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawInstruction, @NonNull LockPatternView lockPattern) {
    this.rootView = rootView;
    this.drawInstruction = drawInstruction;
    this.lockPattern = lockPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLockSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLockSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gesture_lock_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLockSetupBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error path with id still
    // set to that lookup's ID. If draw_instruction is found but lock_pattern is not, the message
    // names lock_pattern.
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

      return new ActivityGestureLockSetupBinding((LinearLayout) rootView, drawInstruction,
          lockPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
