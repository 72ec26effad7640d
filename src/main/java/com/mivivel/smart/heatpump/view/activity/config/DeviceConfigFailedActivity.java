/*
 * Reports a failed binding: the saved home Wi-Fi name and password appear read-only, along with
 * the failure text from the "fail_info" extra and the product image. A retry button unwinds the
 * task back to InputHomeWifiActivity so the user can start the Wi-Fi step again.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.activity.base.AppBaseActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;

public class DeviceConfigFailedActivity extends AppBaseActivity {

    private DotEditText wifiInput;
    private DotEditText pwdInput;
    private TextView failDescTextView;
    private ImageView productImage;
    private Button retryBtn;
    private String productImageUrl;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("绑定失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_config_failed);
    }

    @Override
    protected void initData() {
        super.initData();
        productImageUrl = getIntent().getStringExtra("product_image_url");
    }

    @Override
    protected void initView() {
        super.initView();
        wifiInput = findViewById(R.id.et_wifi_input);
        pwdInput = findViewById(R.id.et_pwd_input);
        wifiInput.setEnabled(false);
        pwdInput.setEnabled(false);
        // Both values come from SharedPreferences keys written elsewhere, and fall back to an
        // empty string when nothing has been saved. The two fields are disabled above, so they
        // only display these values.
        wifiInput.setInput(SPStaticUtils.getString("home_wifi_ssid", ""));
        pwdInput.setInput(SPStaticUtils.getString("home_wifi_pwd", ""));

        // Why the binding failed, as DeviceConfigProgressActivity or DeviceBindingFragment puts it.
        failDescTextView = findViewById(R.id.tv_tips1);
        failDescTextView.setText(getIntent().getStringExtra("fail_info"));

        productImage = findViewById(R.id.iv_product);
        Glide.with(this)
                .load(productImageUrl)
                .into(productImage);

        retryBtn = findViewById(R.id.btn_retry);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With includeSelf false, every activity above InputHomeWifiActivity is finished,
                // including this one, while InputHomeWifiActivity itself stays open and becomes
                // visible again.
                ActivityUtils.finishToActivity(InputHomeWifiActivity.class, false);
            }
        });
    }
}
