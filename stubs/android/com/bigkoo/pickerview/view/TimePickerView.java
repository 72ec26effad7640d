// Stand-in for Android-PickerView's TimePickerView (not served here): a dialog with android.widget.DatePicker (and a TimePicker when hours or minutes are asked for) that reports the confirmed date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final AlertDialog dialog;

    public TimePickerView(Context context, String title, boolean[] type, OnTimeSelectListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        content.addView(datePicker);
        // Only the hour and minute flags are read, so the date picker is always shown and seconds
        // are never offered, whereas the library's picker shows just the wheels the array selects.
        final boolean withTime = type != null && type.length > 4 && (type[3] || type[4]);
        final TimePicker timePicker = withTime ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (timePicker != null) {
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        calendar.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    if (listener != null) {
                        listener.onTimeSelect(calendar.getTime(), datePicker);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
