/*
 * A dialog that shows a version and release notes with an update button. Tapping the button swaps
 * it for a progress area and stops outside taps from closing the dialog. It then calls the
 * listener with the tapped view and this dialog, and the caller drives the bar with
 * updateProgress. The setters return this, so they can be chained before show.
 */
package com.mivivel.smart.heatpump.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivivel.smart.heatpump.databinding.DialogAppUpdateBinding;

/**
 * 应用升级对话框：显示新版本号和更新内容。点击“立即升级”后按钮换成下载进度条，
 * 再回调 OnClickListener 开始下载，下载进度用 updateProgress 传入。
 */
public class AppUpdateDialog extends Dialog {

    private final DialogAppUpdateBinding binding;
    private OnClickListener updateListener;

    public AppUpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // The dialog takes 80% of the screen width, and its height fits the content.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The maximum is 100, so the values passed to updateProgress are percentages.
        binding.progressBar.setMax(100);
        binding.progressBar.setProgress(0);
        binding.updateProgressArea.setVisibility(View.GONE);
        binding.updateBtn.setVisibility(View.VISIBLE);
        binding.viewCancel.setOnClickListener(v -> dismiss());
        binding.updateBtn.setOnClickListener(v -> {
            // 开始下载后不能再点升级，也不能点外面关闭
            binding.updateBtn.setVisibility(View.GONE);
            binding.updateProgressArea.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            if (updateListener != null) {
                // The views switch before this callback, so the listener already sees the progress
                // area.
                updateListener.onClick(v, AppUpdateDialog.this);
            }
        });
    }

    public AppUpdateDialog setUpdateListener(OnClickListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public AppUpdateDialog setVersionNo(String versionNo) {
        // null shows nothing; any other value gets a V prefix.
        binding.newAppVersion.setText(versionNo == null ? "" : "V" + versionNo);
        return this;
    }

    public AppUpdateDialog setVersionContent(String versionContent) {
        binding.updateInfoDescribe.setText(versionContent);
        return this;
    }

    /**
     * @param progress 下载进度，0~100
     */
    public void updateProgress(int progress) {
        // This also switches the views, so progress shows even when the download was started
        // without tapping the button.
        binding.updateProgressArea.setVisibility(View.VISIBLE);
        binding.updateBtn.setVisibility(View.GONE);
        binding.progressBar.setProgress(progress);
    }

    /**
     * The dialog's own callback type. Inside this class, the name OnClickListener refers to this
     * interface and not to the one from DialogInterface.
     */
    public interface OnClickListener {
        void onClick(View v, Dialog dialog);
    }
}
