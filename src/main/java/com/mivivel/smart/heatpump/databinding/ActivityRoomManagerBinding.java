/*
 * Binds the R.layout.activity_room_manager tree, exposing its ConstraintLayout root, a Button and
 * a RecyclerView. inflate builds the tree and hands its root to bind, which looks up the two
 * children by ID. It returns a binding only when both are found and otherwise throws a
 * NullPointerException that names the first missing ID.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivityRoomManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNewRoom;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRoomManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNewRoom, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnNewRoom = btnNewRoom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only after inflation and only on request. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report its ID.
    int id;
    // btn_new_room is checked before recycler_view, so when both are missing, the exception names
    // btn_new_room.
    missingId: {
      id = R.id.btn_new_room;
      Button btnNewRoom = rootView.findViewById(id);
      if (btnNewRoom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityRoomManagerBinding((ConstraintLayout) rootView, btnNewRoom, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
