/*
 * Lets the user turn a debug-server flag on and set its address, keeping both in shared
 * preferences through SPStaticUtils under rn_server_debug_switch and rn_server_url. Stored values
 * are read back into the views in initView, and they are written only when confirm is tapped.
 */
package com.mivivel.smart.heatpump.view.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.activity.base.AppBaseActivity;

public class RNDebugSettingActivity extends AppBaseActivity {

    private Switch debugSwitch;
    private EditText ipInput;
    private Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rn_debug_setting);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("调试设置");
    }

    @Override
    protected void initView() {
        super.initView();
        debugSwitch = findViewById(R.id.debug_switch);
        // A key never saved reads as false or as an empty string, so a first visit shows the
        // switch off and the field blank.
        debugSwitch.setChecked(SPStaticUtils.getBoolean("rn_server_debug_switch"));
        ipInput = findViewById(R.id.et_ip_input);
        ipInput.setText(SPStaticUtils.getString("rn_server_url"));
        confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(v -> {
            // Only the on state needs an address; with the switch off, an empty field is saved as
            // it is.
            if (debugSwitch.isChecked() && TextUtils.isEmpty(ipInput.getText())) {
                ToastUtils.showShort("请输入ip地址");
                return;
            }

            SPStaticUtils.put("rn_server_debug_switch", debugSwitch.isChecked());
            SPStaticUtils.put("rn_server_url", ipInput.getText().toString());
            ToastUtils.showShort("完成");
        });
    }
}
