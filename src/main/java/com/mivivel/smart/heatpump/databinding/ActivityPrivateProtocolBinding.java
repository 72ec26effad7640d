/*
 * Binds the R.layout.activity_private_protocol tree, whose root element is itself a DotWebView, so
 * no child lookup by ID is needed. bind checks the given root, casts it once and stores that same
 * object both as the root and as webView.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotWebView;

public final class ActivityPrivateProtocolBinding implements ViewBinding {
  @NonNull
  private final DotWebView rootView;

  /**
   * Refers to the same object as rootView, so getRoot and webView return one instance.
   */
  @NonNull
  public final DotWebView webView;

  private ActivityPrivateProtocolBinding(@NonNull DotWebView rootView,
      @NonNull DotWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DotWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateProtocolBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail, this check is what keeps a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DotWebView; this is the only way bind can
    // reject a tree of the wrong shape.
    DotWebView webView = (DotWebView) rootView;

    return new ActivityPrivateProtocolBinding((DotWebView) rootView, webView);
  }
}
