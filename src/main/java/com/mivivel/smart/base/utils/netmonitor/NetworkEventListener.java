package com.mivivel.smart.base.utils.netmonitor;

import android.net.NetworkInfo;

/**
 * Told by NetworkMonitor when the device's network comes, goes or changes.
 */
public interface NetworkEventListener {

    void onNetworkConnected(NetworkInfo networkInfo);

    void onNetworkDisconnected(NetworkInfo networkInfo);

    void onNetworkChanged(NetworkInfo preNetworkInfo, NetworkInfo newNetworkInfo);
}
