/*
 * Wraps the layout's progress ball in an untitled dialog with a transparent background that
 * outside taps cannot close, starting at 0. updateProgress takes a 0–1 download fraction.
 */
package com.mivivel.smart.heatpump.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.mivivel.smart.heatpump.databinding.DialogPluginUpdateBinding;

/**
 * 插件下载对话框：水波进度球显示插件包的下载进度。
 */
public class PluginUpdateDialog extends Dialog {

    private final DialogPluginUpdateBinding binding;

    public PluginUpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPluginUpdateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        binding.waveProgressBar.setValue(0);
    }

    /**
     * @param progress 下载进度，0~1
     */
    public void updateProgress(float progress) {
        // Scales the 0–1 fraction to the ball's 0–100 range, so 0.375 becomes 37.5.
        binding.waveProgressBar.setValue(progress * 100);
    }
}
