/*
 * Adds to the inherited connectivity helpers a lookup of the current Wi-Fi network name, reduced
 * to the bare name or an empty string.
 */
package com.mivivel.smart.heatpump.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态（isConnected 见 retrofit 的 NetworkUtils）与当前WiFi名称
 */
public class NetworkUtils extends com.mivivel.smart.retrofit.utils.NetworkUtils {

    /**
     * Placeholder name WifiInfo reports when the real one is not available; treated the same as no
     * connection.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * 当前连接的WiFi名称（去掉系统加的引号），未连接或无法获取时为空串
     */
    public static String getCurrentWifiSSID(Context context) {
        // Uses the application context, so the service lookup does not depend on the caller's
        // activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null || UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // Strips the double quotes WifiInfo puts around the name, e.g. "Home" in quotes becomes
        // Home; a name without both quotes, or a lone quote, is returned as is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
