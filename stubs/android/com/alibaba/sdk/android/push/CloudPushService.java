// Stand-in for the Aliyun push SDK's CloudPushService (not served here; no push channel): gives this install's device id, made once and kept in shared preferences.
package com.alibaba.sdk.android.push;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.UUID;

public class CloudPushService {
    private static final String KEY_DEVICE_ID = "alipush_device_id";

    public synchronized String getDeviceId() {
        String id = SPStaticUtils.getString(KEY_DEVICE_ID);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPStaticUtils.put(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
