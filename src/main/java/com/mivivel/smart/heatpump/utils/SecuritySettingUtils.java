/*
 * Stores and checks the current user's gesture lock in shared preferences. Each key is built by
 * formatting an SPConstant template with the current user id, so every call reads or writes the
 * entry of whoever is logged in at that moment. Only the SHA-256 hex of the pattern is kept, and
 * verification hashes the input and compares.
 */
package com.mivivel.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.SPConstant;
import com.mivivel.smart.heatpump.model.constant.SecurityMode;

/**
 * 当前用户的安全设置：手势密码（存其SHA-256摘要）与安全模式，按用户ID分别保存
 */
public class SecuritySettingUtils {

    private static String gesturePatternKey() {
        return String.format(SPConstant.CURRENT_USER_GESTURE_PATTERN, UserCacheBean.UserInfoBean.getInstance().getUserId());
    }

    private static String securityModeKey() {
        return String.format(SPConstant.CURRENT_USER_SECURITY_MODE, UserCacheBean.UserInfoBean.getInstance().getUserId());
    }

    /**
     * 保存当前用户的手势密码，并将其安全模式设为手势
     */
    public static void saveGestureCode(String gesturePattern) {
        // The hash is stored instead of the pattern, and the mode is set in the same call, so
        // isGestureMode turns true once a pattern is saved.
        SPStaticUtils.put(gesturePatternKey(), EncryptUtils.encryptSHA256ToString(gesturePattern));
        SPStaticUtils.put(securityModeKey(), SecurityMode.SECURITY_MODE_GESTURE.name());
    }

    /**
     * 当前用户是否采用手势密码
     */
    public static boolean isGestureMode() {
        return SecurityMode.SECURITY_MODE_GESTURE.name().equals(SPStaticUtils.getString(securityModeKey()));
    }

    /**
     * 校验手势密码，当前用户未设置手势密码时不通过
     */
    public static boolean verifyGestureCode(String gesturePattern) {
        String saved = SPStaticUtils.getString(gesturePatternKey(), "");
        // No saved hash or an empty input fails, so an empty pattern never matches.
        if (TextUtils.isEmpty(saved) || TextUtils.isEmpty(gesturePattern)) {
            return false;
        }
        // Both sides come from encryptSHA256ToString, so the same pattern yields the same hex
        // text.
        return saved.equals(EncryptUtils.encryptSHA256ToString(gesturePattern));
    }
}
