package com.mivivel.smart.base.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.DialogEditInputBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 带输入框、确定和取消按钮的dialog（布局 dialog_edit_input）。
 * 与 RxDialogSureCancel 一样，两个按钮都先关闭对话框再回调。
 */
public class RxDialogEditSureCancel extends RxDialog {

    /**
     * 名称里不允许出现的特殊字符
     */
    private static final Pattern SPECIAL_CHARACTER =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？《》·]");

    private final DialogEditInputBinding binding;
    private final EditText editText;
    private InputFilter lengthFilter;
    private InputFilter specCharacterFilter;
    private OnSureListener sureListener;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        binding = DialogEditInputBinding.inflate(LayoutInflater.from(getContext()));
        editText = binding.etEditInput.findViewById(R.id.et_common);
        binding.confirm.setOnClickListener(v -> {
            String input = binding.etEditInput.getText();
            dismiss();
            if (sureListener != null) {
                sureListener.onSure(v, input, RxDialogEditSureCancel.this);
            }
        });
        binding.cancel.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }

    public RxDialogEditSureCancel setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    /**
     * 限制输入的字数：调用方传入的是名称、昵称的长度上限（账号为11位手机号）。
     */
    public RxDialogEditSureCancel setMaxLength(int maxLength) {
        lengthFilter = new InputFilter.LengthFilter(maxLength);
        applyFilters();
        return this;
    }

    /**
     * 过滤特殊字符，只保留中英文、数字和空格等普通字符
     */
    public RxDialogEditSureCancel filterSpecCharacter() {
        specCharacterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String filtered = SPECIAL_CHARACTER.matcher(text).replaceAll("");
                return filtered.equals(text) ? null : filtered;
            }
        };
        applyFilters();
        return this;
    }

    /**
     * 预先填入的内容，光标放在末尾
     */
    public RxDialogEditSureCancel setInput(String input) {
        binding.etEditInput.setInput(input);
        if (input != null) {
            binding.etEditInput.setSelection(editText.getText().length());
        }
        return this;
    }

    public RxDialogEditSureCancel setSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    private void applyFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (specCharacterFilter != null) {
            filters.add(specCharacterFilter);
        }
        if (lengthFilter != null) {
            filters.add(lengthFilter);
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * 确定键回调：点击的view、输入的内容和对话框本身
     */
    public interface OnSureListener {
        void onSure(View v, String input, Dialog dialog);
    }
}
