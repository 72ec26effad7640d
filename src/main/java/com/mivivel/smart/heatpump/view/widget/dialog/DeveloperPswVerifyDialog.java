/*
 * A password dialog that compares the typed text with a fixed developer password when confirm is
 * tapped. A match hides the error, closes the dialog and then reports success. Anything else shows
 * an error, empties the field and reports failure, and the dialog stays open. Every show starts
 * from an empty field with no error.
 */
package com.mivivel.smart.heatpump.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivivel.smart.heatpump.databinding.DialogPswVerifyBinding;

/**
 * 开发者模式密码验证对话框。输入正确的工程密码回调 verifySuccess 并关闭；
 * 输入错误时显示错误提示、清空输入并回调 verifyFailure。
 */
public class DeveloperPswVerifyDialog extends Dialog {

    /**
     * 工程密码
     */
    public static final String DEVELOPER_PASSWORD = "heatpump-dev";

    private final DialogPswVerifyBinding binding;
    private VerifyCallback verifyCallback;

    /**
     * @param maxLength 密码输入框最多可输入的字数
     */
    public DeveloperPswVerifyDialog(Context context, int maxLength) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPswVerifyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.etPswView.setMaxLength(maxLength);
        // INVISIBLE rather than GONE keeps the label's space, so showing the error does not shift
        // the layout.
        binding.errorLabel.setVisibility(View.INVISIBLE);
        binding.cancel.setOnClickListener(v -> dismiss());
        // Cancel only closes the dialog; no callback is made for it.
        binding.confirm.setOnClickListener(v -> verify());
        // 每次打开都从空白输入开始
        setOnShowListener(dialog -> {
            binding.etPswView.clearInput();
            binding.errorLabel.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * The callback is optional; both callbacks are skipped while it is null.
     */
    public void setVerifyCallback(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    private void verify() {
        String input = binding.etPswView.getText();
        // An empty or null entry always fails.
        if (!TextUtils.isEmpty(input) && DEVELOPER_PASSWORD.equals(input)) {
            binding.errorLabel.setVisibility(View.INVISIBLE);
            dismiss();
            if (verifyCallback != null) {
                verifyCallback.verifySuccess();
            }
        } else {
            binding.errorLabel.setText("密码错误，请重新输入");
            binding.errorLabel.setVisibility(View.VISIBLE);
            // The error stays visible after the field is cleared, until the next show or a correct
            // entry.
            binding.etPswView.clearInput();
            if (verifyCallback != null) {
                verifyCallback.verifyFailure();
            }
        }
    }

    public interface VerifyCallback {
        void verifySuccess();

        void verifyFailure();
    }
}
