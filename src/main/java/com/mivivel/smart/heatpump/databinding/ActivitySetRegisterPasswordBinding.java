/*
 * Binds the activity_set_register_password layout: the root ConstraintLayout, a confirm Button, a
 * DotEditText for the password, a back ImageView and a TextView for password validity tips.
 * inflate produces the view tree and passes its root to bind. bind resolves the children by id but
 * takes clContainer directly from the root rather than by lookup. Construction fails with a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public final class ActivitySetRegisterPasswordBinding implements ViewBinding {
    /**
     * Same object as clContainer, since bind passes the root for both arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * Never searched by id; it aliases the root, so anything done through it is done to the root
     * view.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final DotEditText etPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPasswordValidTips;

    private ActivitySetRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ConstraintLayout clContainer,
            @NonNull DotEditText etPassword, @NonNull ImageView ivBack,
            @NonNull TextView tvPasswordValidTips) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clContainer = clContainer;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.tvPasswordValidTips = tvPasswordValidTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root is not attached and gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is handled after inflation; a true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_set_register_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetRegisterPasswordBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a break reports the first missing id among btn_confirm,
        // et_password, iv_back and tv_password_valid_tips. clContainer never changes it.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The container is the root view itself
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // The cast for clContainer runs only after btn_confirm is found. A missing btn_confirm
            // is therefore reported before a wrong root type would raise ClassCastException.
            id = R.id.et_password;
            DotEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_password_valid_tips;
            TextView tvPasswordValidTips = rootView.findViewById(id);
            if (tvPasswordValidTips == null) {
                break missingId;
            }

            // Casts the root a second time for the private field; both casts yield the same
            // object.
            return new ActivitySetRegisterPasswordBinding((ConstraintLayout) rootView, btnConfirm,
                    clContainer, etPassword, ivBack, tvPasswordValidTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
