/*
 * Binds the smart_tab_scene_page layout, whose LinearLayout root holds a single tab label
 * TextView. inflate builds the view tree detached, attaches it only when attachToParent is true
 * and passes it to bind. bind fetches the label by ID and throws a NullPointerException naming
 * that ID when the label is absent.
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

public final class SmartTabScenePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTabText;

    private SmartTabScenePageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabText) {
        this.rootView = rootView;
        this.tvTabText = tvTabText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartTabScenePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartTabScenePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_tab_scene_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartTabScenePageBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, the labeled block has a single break; when it is taken, id holds
        // R.id.tv_tab_text for the error message.
        missingId: {
            id = R.id.tv_tab_text;
            TextView tvTabText = rootView.findViewById(id);
            if (tvTabText == null) {
                break missingId;
            }

            return new SmartTabScenePageBinding((LinearLayout) rootView, tvTabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
