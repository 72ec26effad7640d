package com.mivivel.smart.base.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 底部列表弹窗：每行显示一项的 "text"，点击后关闭弹窗并回调所选项及其位置；"取消" 只关闭弹窗。
 */
public class ListBottomPopupView extends BottomPopupView {

    private final List<HashMap<String, Object>> dataList = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(HashMap<String, Object> item, int position);
    }

    public ListBottomPopupView(@NonNull Context context, List<HashMap<String, Object>> list) {
        super(context);
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(12);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        content.setBackground(bg);

        for (int i = 0; i < dataList.size(); i++) {
            final int position = i;
            final HashMap<String, Object> item = dataList.get(i);
            Object text = item == null ? null : item.get("text");
            TextView row = addRow(content, text == null ? "" : String.valueOf(text), Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(item, position);
                }
            });
            addDivider(content, 1);
        }
        addDivider(content, (int) dp(6));
        addRow(content, "取消", Color.parseColor("#999999")).setOnClickListener(v -> dismiss());
        addView(content);
    }

    private TextView addRow(LinearLayout parent, String text, int color) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dp(52)));
        return row;
    }

    private void addDivider(LinearLayout parent, int height) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        parent.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
