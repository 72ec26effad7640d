/*
 * Lists the caller's houses in a RecyclerView with the current house marked, plus create-house and
 * house-management actions, in a panel across the top of the window. Each tap dismisses the dialog
 * before acting. A house row reports its id only when it differs from the current one, create
 * calls back, and management opens HouseManagerActivity from the given context.
 */
package com.mivivel.smart.heatpump.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.DialogHomeSelectBinding;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.house.HouseManagerActivity;
import com.mivivel.smart.heatpump.view.adapter.HouseSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The house switcher opened from the home tab's title: the houses with the current one ticked,
 * then 创建家庭 and 家庭管理 (HouseManagerActivity). Every choice closes it.
 */
public class HomeSelectDialog extends Dialog {

    public interface OnHomeSelectListener {
        /** A house other than the current one was picked. */
        void onHouseSelected(long houseId);

        /** 创建家庭 was tapped. */
        void onCreateHouse();
    }

    private final DialogHomeSelectBinding viewBinding;
    /**
     * The adapter is built with a null list, and the constructor fills it.
     */
    private final HouseSelectAdapter houseSelectAdapter = new HouseSelectAdapter(R.layout.item_house_select, null);

    public HomeSelectDialog(@NonNull Context context, List<HashMap<String, Object>> houseList,
                            long currentHouseId, OnHomeSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewBinding = DialogHomeSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(viewBinding.getRoot());
        setCanceledOnTouchOutside(true);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.recyclerView.setAdapter(houseSelectAdapter);
        // A null list becomes empty. Otherwise the adapter gets its own list, so adding to or
        // removing from either list does not affect the other, though the maps themselves are
        // shared.
        houseSelectAdapter.setNewInstance(houseList == null ? new ArrayList<>() : new ArrayList<>(houseList));
        houseSelectAdapter.setChecked(currentHouseId);
        houseSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is read from the houseId key of the tapped row's map.
            long houseId = MapUtils.getLong("houseId", houseSelectAdapter.getItem(position));
            dismiss();
            // Picking the current house just closes the dialog.
            if (houseId != currentHouseId) {
                // listener is not null-checked, so it must be non-null whenever a row or create
                // can be tapped.
                listener.onHouseSelected(houseId);
            }
        });
        viewBinding.tvCreateFamily.setOnClickListener(v -> {
            dismiss();
            listener.onCreateHouse();
        });
        viewBinding.tvFamilyManage.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context, HouseManagerActivity.class));
        });
    }

    @Override
    public void show() {
        super.show();
        // A panel across the top, under the title it drops from.
        Window window = getWindow();
        if (window != null) {
            // These are applied after super.show on every show: the panel fills the window's width
            // and its height wraps the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
