// Stand-in for the Baidu location SDK's LocationClient (not served here; no Baidu service): on start it reports, through its listeners on the main thread, the location set with setLocation, else Android's last known fix, else a "no location basis" result.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** The location every client reports; a test or a run sets it. Null: ask Android. */
    private static volatile BDLocation presetLocation;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setLocation(BDLocation location) {
        presetLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Reports one location to the listeners. */
    public void start() {
        started = true;
        main.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation preset = presetLocation;
        BDLocation result = new BDLocation();
        result.setCoorType(option.coorType);
        if (preset != null) {
            result.setLocType(preset.getLocType());
            result.setLatitude(preset.getLatitude());
            result.setLongitude(preset.getLongitude());
            return result;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        int[] types = {BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation};
        for (int i = 0; manager != null && i < providers.length; i++) {
            try {
                Location last = manager.getLastKnownLocation(providers[i]);
                if (last != null) {
                    result.setLocType(types[i]);
                    result.setLatitude(last.getLatitude());
                    result.setLongitude(last.getLongitude());
                    return result;
                }
            } catch (SecurityException | IllegalArgumentException noAccess) {
                // no permission or no such provider: try the next one
            }
        }
        result.setLocType(BDLocation.TypeCriteriaException);
        return result;
    }
}
