/*
 * Holds typed references to the children of the activity_city_select layout, whose root is a
 * LinearLayout. Callers either hand a LayoutInflater to inflate, which builds the view tree and
 * then calls bind, or pass an already built root straight to bind. The four children are found
 * once per bind call and kept in final fields, so later access needs no further lookups.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.lljjcoder.style.citylist.sortlistview.SideBar;
import com.lljjcoder.style.citylist.widget.CleanableEditView;

public final class ActivityCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanableEditView cityInputText;

  @NonNull
  public final ListView countryLvcountry;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final SideBar sideBar;

  private ActivityCitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditView cityInputText, @NonNull ListView countryLvcountry,
      @NonNull TextView dialog, @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.cityInputText = cityInputText;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // a non-null parent still supplies the root's layout params; attaching is then done by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks the children in a fixed order and leaves the labeled block at the first lookup that
    // returns null, with id still holding the ID of that lookup.
    missingId: {
      id = R.id.cityInputText;
      CleanableEditView cityInputText = rootView.findViewById(id);
      if (cityInputText == null) {
        break missingId;
      }

      id = R.id.country_lvcountry;
      ListView countryLvcountry = rootView.findViewById(id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityCitySelectBinding((LinearLayout) rootView, cityInputText, countryLvcountry,
          dialog, sideBar);
    }
    // Gives the full name, e.g. "com.mivivel.smart.heatpump:id/dialog", instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
