/*
 * Returns a per-install id: a random UUID is created on first use and stored in shared preferences
 * under device_uuid, and its MD5 hex string is returned, so every call gives the same value until
 * that entry is cleared.
 */
package com.mivivel.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceId(){
        String uuid = SPStaticUtils.getString("device_uuid", "");
        if(TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            SPStaticUtils.put("device_uuid", uuid);
        }

        return EncryptUtils.encryptMD5ToString(uuid);
    }
}
