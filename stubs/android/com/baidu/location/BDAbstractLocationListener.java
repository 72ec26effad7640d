// Stand-in for the Baidu location SDK's BDAbstractLocationListener (not served here): told each location the client reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
