package com.mivivel.smart.base.utils.netmonitor;

import android.net.wifi.WifiInfo;

import androidx.annotation.Nullable;

/**
 * Told by NetworkMonitor when a Wi-Fi network comes or goes.
 */
public interface WifiNetworkEventListener {

    void onWifiDisconnected(@Nullable WifiInfo wifiInfo);

    void onWifiConnected(@Nullable WifiInfo wifiInfo);
}
