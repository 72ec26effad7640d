/*
 * Binds the more-operation dialog layout, whose only named child is a RecyclerView. Callers
 * inflate the layout or pass an existing view to bind. bind finds rv_more_operation and either
 * builds the binding or throws naming that ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class DialogMoreOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMoreOperation;

  private DialogMoreOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMoreOperation) {
    this.rootView = rootView;
    this.rvMoreOperation = rvMoreOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the parent only contributes layout parameters. Attaching
    // is a separate step, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_more_operation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // With a single lookup, any failure report always names rv_more_operation.
      id = R.id.rv_more_operation;
      RecyclerView rvMoreOperation = rootView.findViewById(id);
      if (rvMoreOperation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new DialogMoreOperationBinding((ConstraintLayout) rootView, rvMoreOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
