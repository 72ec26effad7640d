/*
 * Holds typed references to the views of the item_sort_room layout: a ShadowLayout root that
 * contains a device-number TextView and a room-name TextView. Both inflate overloads create the
 * view tree without attaching it, add it to the parent only when asked, and then call bind. bind
 * looks up each child by ID and either builds the binding or throws.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.ShadowLayout;
import com.mivivel.smart.heatpump.R;

public final class ItemSortRoomBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ShadowLayout deviceShadowLayout;

    @NonNull
    public final TextView tvDeviceNumber;

    @NonNull
    public final TextView tvRoomName;

    private ItemSortRoomBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout deviceShadowLayout,
            @NonNull TextView tvDeviceNumber, @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.deviceShadowLayout = deviceShadowLayout;
        this.tvDeviceNumber = tvDeviceNumber;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent, so
        // bind searches the right tree; attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.item_sort_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortRoomBinding bind(@NonNull View rootView) {
        // The root itself is the device shadow layout, so deviceShadowLayout and getRoot refer to
        // the same object; the cast throws ClassCastException if the root is not a ShadowLayout.
        ShadowLayout deviceShadowLayout = (ShadowLayout) rootView;

        int id;
        // id is set before each lookup, so a break leaves it holding the ID that was not found.
        missingId: {
            id = R.id.tv_device_number;
            TextView tvDeviceNumber = rootView.findViewById(id);
            if (tvDeviceNumber == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = rootView.findViewById(id);
            if (tvRoomName == null) {
                break missingId;
            }

            return new ItemSortRoomBinding((ShadowLayout) rootView, deviceShadowLayout, tvDeviceNumber,
                    tvRoomName);
        }
        // For example, if tv_room_name is absent, id still equals R.id.tv_room_name here and the
        // exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
