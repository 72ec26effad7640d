/*
 * Binds the activity_domain_device layout. inflate builds the view tree and passes its root to
 * bind. bind resolves two child views by id into final fields and throws with the resource name of
 * the first absent one. getRoot returns the ConstraintLayout root that bind received.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityDomainDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SmartTabLayout from the SmartTabLayout library, so the view with this id must be of that
   * class for the assignment in bind to pass.
   */
  @NonNull
  public final SmartTabLayout domainDevicePageTab;

  /**
   * A plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vHeader;

  private ActivityDomainDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartTabLayout domainDevicePageTab, @NonNull View vHeader) {
    this.rootView = rootView;
    this.domainDevicePageTab = domainDevicePageTab;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null,
    // because the root is added to it explicitly.
    View root = inflater.inflate(R.layout.activity_domain_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomainDeviceBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // If domain_device_page_tab resolves but v_header does not, id still holds the v_header id
    // after the break, and the message names it.
    missingId: {
      id = R.id.domain_device_page_tab;
      SmartTabLayout domainDevicePageTab = rootView.findViewById(id);
      if (domainDevicePageTab == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ActivityDomainDeviceBinding((ConstraintLayout) rootView, domainDevicePageTab,
          vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
