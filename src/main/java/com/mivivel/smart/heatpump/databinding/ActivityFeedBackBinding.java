/*
 * Binds the activity_feed_back layout. inflate creates the view tree and passes its root to bind.
 * bind resolves three child views by id into final fields, or throws with the resource name of the
 * first id that yields null. getRoot returns the ConstraintLayout root that bind received.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed EditText, so the view with this id must be an EditText or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etFeedback;

  /**
   * A ShadowLayout from the ShadowLayout library; the same type requirement applies to the view
   * with this id.
   */
  @NonNull
  public final ShadowLayout slFeedback;

  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFeedback, @NonNull ShadowLayout slFeedback) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.slFeedback = slFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that container's layout params.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break reports the failing one. If btn_submit and
    // et_feedback resolve but sl_feedback does not, the message names sl_feedback.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.sl_feedback;
      ShadowLayout slFeedback = rootView.findViewById(id);
      if (slFeedback == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The root must itself be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, btnSubmit, etFeedback,
          slFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
