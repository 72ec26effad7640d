/*
 * Reformats a phone number field into 3-4-4 groups after each edit while keeping the caret after
 * the same digit. format is called by a TextWatcher with the edit range from onTextChanged. It
 * removes that watcher while writing, so its own setText does not trigger it again.
 */
package com.mivivel.smart.heatpump.utils;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号码输入格式化：显示为 3-4-4 分组，中间加两个空格，如 138 1234 5678
 */
public class TextFormatUtils {

    /**
     * 在 afterTextChanged 中调用，start/before/count 为最近一次 onTextChanged 的改动范围
     */
    public void format(EditText editText, TextWatcher watcher, int start, int before, int count) {
        String text = editText.getText().toString();
        // The caret is clamped, then counted without spaces: with the caret at the end of 138 1234
        // the count is 7.
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        StringBuilder chars = new StringBuilder(text.replace(" ", ""));
        int charsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();
        // 删掉的是分组空格时，连同它前面的一个字符一起删除，否则空格会被重新补上
        if (before == 1 && count == 0 && (start == 3 || start == 8) && charsBeforeCursor > 0) {
            chars.deleteCharAt(charsBeforeCursor - 1);
            charsBeforeCursor--;
        }
        StringBuilder formatted = new StringBuilder();
        int selection = 0;
        for (int i = 0; i < chars.length(); i++) {
            // A space goes before the 4th and 8th digit: 13812345678 becomes 138 1234 5678.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(chars.charAt(i));
            // selection ends just after the last digit that was before the caret, so the caret
            // stays on its digit when spaces are added or removed.
            if (i < charsBeforeCursor) {
                selection = formatted.length();
            }
        }
        // Skips the rewrite when nothing changes, leaving the caret where the user put it.
        if (formatted.toString().equals(text)) {
            return;
        }
        // The watcher is detached during setText, which would otherwise call back into format.
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        editText.setSelection(Math.min(selection, editText.getText().length()));
        editText.addTextChangedListener(watcher);
    }
}
