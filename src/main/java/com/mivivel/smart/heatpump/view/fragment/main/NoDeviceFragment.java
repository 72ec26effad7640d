/*
 * Shows the empty state when there are no devices. Its add button sends a user with no stored last
 * login name to password login; otherwise it records an analytics event and opens device model
 * selection.
 */
package com.mivivel.smart.heatpump.view.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.view.activity.config.SelectDeviceModelActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.mivivel.smart.heatpump.view.fragment.base.AppBaseFragment;
import com.umeng.analytics.MobclickAgent;

public class NoDeviceFragment extends AppBaseFragment{
	@Override
	protected int getContentViewID() {
		return R.layout.fragment_no_device;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);

		rootView.findViewById(R.id.btn_add_device).setOnClickListener(v -> {

			// A missing or empty stored name means no one has logged in yet, so adding a device
			// waits for login.
			String username = SPStaticUtils.getString("last_login_user");
			if(TextUtils.isEmpty(username)){
				Intent intent = new Intent(getActivity(), LoginByPasswordActivity.class);
				startActivity(intent);

			}else{

			//统计：开始添加设备
			MobclickAgent.onEvent(getContext(), "开始添加设备");

			//进入选择设备型号界面
			Intent intent = new Intent(getActivity(), SelectDeviceModelActivity.class);
			startActivity(intent);

			}
		});

	}
}
