/*
 * Binds the app-update dialog layout to typed references for its text labels, progress bar, update
 * button, cancel image and grouping containers. Callers either inflate the layout through an
 * inflate method or hand an existing view to bind, and both routes end in bind. bind looks up
 * every child by ID and stops at the first one that is absent. All references are final, so the
 * binding's state is fixed once bind returns.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newAppVersion;

  @NonNull
  public final TextView newFunctionHeader;

  @NonNull
  public final TextView newVersionNotice;

  /**
   * Unlike the other fields, this one holds the root view itself rather than a child found by ID,
   * so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout newVersionNoticeHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final ConstraintLayout updateDescribeArea;

  @NonNull
  public final ConstraintLayout updateHeaderArea;

  @NonNull
  public final TextView updateInfoDescribe;

  @NonNull
  public final LinearLayout updateProgressArea;

  @NonNull
  public final ImageView viewCancel;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument exists.
   */
  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newAppVersion,
      @NonNull TextView newFunctionHeader, @NonNull TextView newVersionNotice,
      @NonNull ConstraintLayout newVersionNoticeHeader, @NonNull ProgressBar progressBar,
      @NonNull Button updateBtn, @NonNull ConstraintLayout updateDescribeArea,
      @NonNull ConstraintLayout updateHeaderArea, @NonNull TextView updateInfoDescribe,
      @NonNull LinearLayout updateProgressArea, @NonNull ImageView viewCancel) {
    this.rootView = rootView;
    this.newAppVersion = newAppVersion;
    this.newFunctionHeader = newFunctionHeader;
    this.newVersionNotice = newVersionNotice;
    this.newVersionNoticeHeader = newVersionNoticeHeader;
    this.progressBar = progressBar;
    this.updateBtn = updateBtn;
    this.updateDescribeArea = updateDescribeArea;
    this.updateHeaderArea = updateHeaderArea;
    this.updateInfoDescribe = updateInfoDescribe;
    this.updateProgressArea = updateProgressArea;
    this.viewCancel = viewCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A given parent only supplies layout parameters for
    // the root, and attaching is a separate step, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // Lookups run in a fixed order and id always holds the ID being looked up, so the exception
    // names only the first missing view. For example, if both progress_bar and view_cancel are
    // absent, only progress_bar is reported.
    missingId: {
      id = R.id.new_app_version;
      TextView newAppVersion = rootView.findViewById(id);
      if (newAppVersion == null) {
        break missingId;
      }

      id = R.id.new_function_header;
      TextView newFunctionHeader = rootView.findViewById(id);
      if (newFunctionHeader == null) {
        break missingId;
      }

      id = R.id.new_version_notice;
      TextView newVersionNotice = rootView.findViewById(id);
      if (newVersionNotice == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root that is not a ConstraintLayout
      // fails at this point with ClassCastException, before the remaining IDs are checked.
      ConstraintLayout newVersionNoticeHeader = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_describe_area;
      ConstraintLayout updateDescribeArea = rootView.findViewById(id);
      if (updateDescribeArea == null) {
        break missingId;
      }

      id = R.id.update_header_area;
      ConstraintLayout updateHeaderArea = rootView.findViewById(id);
      if (updateHeaderArea == null) {
        break missingId;
      }

      id = R.id.update_info_describe;
      TextView updateInfoDescribe = rootView.findViewById(id);
      if (updateInfoDescribe == null) {
        break missingId;
      }

      id = R.id.update_progress_area;
      LinearLayout updateProgressArea = rootView.findViewById(id);
      if (updateProgressArea == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      ImageView viewCancel = rootView.findViewById(id);
      if (viewCancel == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups have returned views.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, newAppVersion,
          newFunctionHeader, newVersionNotice, newVersionNoticeHeader, progressBar, updateBtn,
          updateDescribeArea, updateHeaderArea, updateInfoDescribe, updateProgressArea, viewCancel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
