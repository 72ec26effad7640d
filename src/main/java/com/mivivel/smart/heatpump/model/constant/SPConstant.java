/*
 * Keys for locally stored preferences, covering first install, tokens, profile, debug switches,
 * Wi-Fi credentials and server address.
 */
package com.mivivel.smart.heatpump.model.constant;

public interface SPConstant {
    String FIRST_INSTALL = "first_install";//是否首次安装
    String DEVICE_UUID = "device_uuid";//用户设备id
    String LAST_LOGIN_USER = "last_login_user";
    String IF_AGREE_PRIVACY = "if_agree_privacy";//是否同意隐私协议
    String ACCESS_TOKEN = "accessToken";
    String REFRESH_TOKEN = "refreshToken";
    String USER_PROFILE = "user_profile";
    String DEVELOPER_MODE = "developer_mode";
    String UPLOAD_LOG_TO_SERVER = "upload_log_to_server";
    /**
     * Keys containing %d are format patterns filled with a user id, so each user keeps a separate
     * value; for example, formatting CURRENT_HOUSE_ID with 42 gives "userid_42_houseid".
     */
    String CURRENT_HOUSE_ID = "userid_%d_houseid";                   // 获取当前用户最后一次使用的房屋id,
    String CURRENT_USER_GESTURE_PATTERN = "current_user_%d_gesture_pattern"; // 获取当前用户的手势密码,
    String CURRENT_USER_SECURITY_MODE = "current_user_%d_security_mode";    // 获取当前用户所采用的安全模式
    String HOME_WIFI_SSID = "home_wifi_ssid";//wifi名称
    String HOME_WIFI_PWD = "home_wifi_pwd";//wifi密码
    String RN_SERVER_DEBUG_SWITCH = "rn_server_debug_switch";//RN服务切换开关
    String RN_SERVER_URL = "rn_server_url";//RN服务地址
}
