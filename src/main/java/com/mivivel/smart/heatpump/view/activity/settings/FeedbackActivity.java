/*
 * Sends typed feedback through FeedbackViewModel.submitSuggestion and then waits on its two
 * LiveData. The loading dialog shown on submit is closed by whichever of them fires. A success
 * shows a thanks toast and finishes the screen, while a failure leaves the screen open.
 */
package com.mivivel.smart.heatpump.view.activity.settings;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.databinding.ActivityFeedBackBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.settings.FeedbackViewModel;

/**
 * 意见反馈: the typed text goes to the server; an empty text is refused before any request.
 */
public class FeedbackActivity extends BaseVMActivity<FeedbackViewModel, ActivityFeedBackBinding> {

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("意见反馈");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnSubmit.setOnClickListener(v -> {
            // Trimmed before the check, so text made only of spaces counts as empty and no request
            // is sent.
            String content = viewBinding.etFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            showLoadingDialog();
            viewModel.submitSuggestion(content);
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getSubmitSuggestionLiveData().observe(this, content -> {
            dismissLoadingDialog();
            ToastUtils.showShort("提交成功，感谢您的反馈");
            finish();
        });
        // The failure toast comes from BaseObserver; the text stays for another try.
        viewModel.getSubmitSuggestionFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }
}
