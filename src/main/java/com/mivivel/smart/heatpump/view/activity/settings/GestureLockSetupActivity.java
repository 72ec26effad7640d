package com.mivivel.smart.heatpump.view.activity.settings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityGestureLockSetupBinding;
import com.mivivel.smart.heatpump.utils.SecuritySettingUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.widget.gesture.LockPatternView;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.List;

/**
 * 设置手势密码: the pattern is drawn twice; when both match it is stored through
 * SecuritySettingUtils, which GestureVerifyActivity verifies against.
 */
public class GestureLockSetupActivity extends BaseVMActivity<BaseViewModel, ActivityGestureLockSetupBinding> implements LockPatternView.OnPatternListener {

    /** Fewest cells a pattern may have. */
    public static final int MIN_PATTERN_CELLS = 4;

    /** The first drawing, null until one of at least MIN_PATTERN_CELLS cells is drawn. */
    private String firstPattern;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The layout's own colour for the instruction, used again after an error. */
    private int instructionColor;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("设置手势密码");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.lockPattern.setOnPatternListener(this);
        instructionColor = viewBinding.drawInstruction.getCurrentTextColor();
        showInstruction("请绘制手势密码，至少连接" + MIN_PATTERN_CELLS + "个点", false);
    }

    private void showInstruction(String text, boolean error) {
        viewBinding.drawInstruction.setVisibility(View.VISIBLE);
        viewBinding.drawInstruction.setText(text);
        viewBinding.drawInstruction.setTextColor(error ? getResources().getColor(R.color.security_error_color) : instructionColor);
    }

    /** Shows the wrong pattern for a moment, then lets the user draw again. */
    private void rejectPattern() {
        viewBinding.lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        viewBinding.lockPattern.disableInput();
        handler.postDelayed(() -> {
            viewBinding.lockPattern.clearPattern();
            viewBinding.lockPattern.enableInput();
        }, 500);
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern == null || pattern.size() < MIN_PATTERN_CELLS) {
            showInstruction("至少连接" + MIN_PATTERN_CELLS + "个点，请重新绘制", true);
            rejectPattern();
            return;
        }
        String patternString = LockPatternView.patternToString(pattern);
        if (firstPattern == null) {
            firstPattern = patternString;
            showInstruction("请再次绘制手势密码", false);
            viewBinding.lockPattern.clearPattern();
        } else if (firstPattern.equals(patternString)) {
            SecuritySettingUtils.saveGestureCode(patternString);
            ToastUtils.showShort("手势密码设置成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch starts over from the first drawing.
            firstPattern = null;
            showInstruction("两次绘制不一致，请重新绘制", true);
            rejectPattern();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
