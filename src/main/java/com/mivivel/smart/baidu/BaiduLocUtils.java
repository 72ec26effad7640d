/*
 * Wraps the location SDK client in a lazily created singleton that runs location requests and
 * hands each result to the callbacks waiting for it. startLocation creates the client on first use
 * and queues the callback; it starts the client only when no request is running. The shared
 * listener then classifies the result, notifies every queued callback once and removes it.
 * mLocationStatus decides whether a new start is needed, and stopLocation unregisters the
 * listener, stops the client and clears the queue. The turnOption methods retune the shared option
 * object and the existing client, so they depend on an earlier startLocation.
 */
package com.mivivel.smart.baidu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 百度地图定位
 */
public class BaiduLocUtils {

    private final String TAG = BaiduLocUtils.class.getSimpleName();

    private LocationClient mLocationClient;

    private LocationClientOption mOption;

    /**
     * A copy-on-write list lets the listener remove each callback while iterating over a snapshot
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<LocationCallback> mCallbackList = new CopyOnWriteArrayList<>();

    private boolean mIsTurnCity = true;

    /**
     * LOCATING blocks a second client start. init and stopLocation reset it to NO_LOCATION, and
     * the listener sets it to success or fail.
     */
    private LocationStatus mLocationStatus = LocationStatus.NO_LOCATION;


    private static BaiduLocUtils sInstance;

    /**
     * The outer method is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized BaiduLocUtils getInstance() {
        if (sInstance == null) {
            synchronized (BaiduLocUtils.class) {
                if (sInstance == null) {
                    sInstance = new BaiduLocUtils();
                }
            }
        }
        return sInstance;
    }

    private BaiduLocUtils() {

    }

    /**
     * The client is built from the context passed to the first startLocation and reused
     * afterwards. The option object is created once and shared.
     */
    private void init(Context context) {
        mLocationClient = new LocationClient(context);
        mLocationClient.setLocOption(getDefaultLocationClientOption());
        mLocationStatus = LocationStatus.NO_LOCATION;
    }


    /**
     * 百度地图定位回调接口
     */
    public interface LocationCallback {
        void locationSuccess(BDLocation location, String message);

        void locationFailed(int errorCode, String message);
    }

    /**
     * startLocation clears every pending callback and message on this main-looper handler before
     * each request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始地图定位，回调只执行一次
     *
     * @param callback 定位结果回调
     * @param context  上下文
     */
    public void startLocation(LocationCallback callback, Application context) {
        Log.d(TAG, "startLocation called");

        handler.removeCallbacksAndMessages(null);

        if (mLocationClient == null) {
            init(context);
        }

        // While a request runs, the new callback joins the queue and the client is not started
        // again, so it receives the same result as the earlier caller.
        if (mLocationStatus == LocationStatus.LOCATING) {
            if (!mCallbackList.contains(callback)) {
                mCallbackList.add(callback);
            }
            return;
        }

        // Duplicates are skipped, so one callback instance is notified at most once per result.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }

        mLocationStatus = LocationStatus.LOCATING;
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
    }

    /**
     * Removing a callback only stops it from being notified. The client keeps running and the
     * status stays as it was.
     */
    public synchronized void cancleSingleLocation(LocationCallback locationCallback) {
        if (mCallbackList != null && mCallbackList.size() > 0) {
            if (mCallbackList.contains(locationCallback)) {
                mCallbackList.remove(locationCallback);
            }
        }
    }

    /**
     * 停止地图定位服务
     */
    public synchronized void stopLocation() {
        Log.d(TAG, "stopLocation called");
        if (mLocationClient == null) {
            return;
        }
        // Stop errors are logged and swallowed so the queue and status are still reset below.
        try {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        } catch (Exception e) {
            Log.e(TAG, "stop location excepted:" + e.getMessage());
        }
        // Pending callbacks are dropped without any failure call. The status reset lets the next
        // startLocation register and start the client again.
        mCallbackList.clear();
        mLocationStatus = LocationStatus.NO_LOCATION;
    }


    /**
     * Built once and cached in mOption. The turnOption methods later mutate this same instance, so
     * their changes persist across calls.
     */
    private LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式

            mOption.setCoorType("bd09ll");					  //可选，设置返回经纬度坐标类型

            // With a 1000 ms span the client keeps reporting, but the first result empties the
            // callback queue. Later results therefore notify nobody until another startLocation
            // adds a callback.
            mOption.setScanSpan(1000);							//可选，设置发起定位请求的间隔，单位ms，设置为0代表单次定位

            mOption.setIsNeedAddress(true);                   //可选，设置是否需要地址信息

            mOption.setIsNeedLocationDescribe(true);		  //可选，设置是否需要地址描述

            mOption.setNeedDeviceDirect(false);			      //可选，设置是否需要设备方向结果

            mOption.setLocationNotify(false);				  //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果

            mOption.setIgnoreKillProcess(true);			      //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程

            mOption.setIsNeedLocationDescribe(true);		  //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到

            mOption.setIsNeedLocationPoiList(false);	      //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

            mOption.SetIgnoreCacheException(false);		      //可选，设置是否收集CRASH信息
        }

        return mOption;
    }

    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Location types not matched below leave locStatus at 1 and an empty message, so
            // callbacks get locationFailed(1, ""). Any non-null result sets LOCATION_SUCCESS, even
            // when locStatus ends up 2.
            int locStatus = 1;//定位结果： 0代表成功，1代表定位失败，2代表定位出现了异常
            StringBuffer msgBuffer = new StringBuffer();
            // A null result keeps locStatus 1 and an empty message, so each callback gets
            // locationFailed(1, "") and the status becomes LOCATION_FAIL.
            if (bdLocation == null) {
                locStatus = 1;
                mLocationStatus = LocationStatus.LOCATION_FAIL;

            } else {
                // For example, a GPS fix sets locStatus 0 with "gps定位成功", so each callback gets
                // locationSuccess. A network exception sets 2, giving locationFailed(2, message).
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    msgBuffer.append("gps定位成功");
                    locStatus = 0;
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    msgBuffer.append("网络定位成功");
                    locStatus = 0;
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                    msgBuffer.append("离线定位成功，离线定位结果也是有效的");
                    locStatus = 0;
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    msgBuffer.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    locStatus = 2;
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    msgBuffer.append("网络不同导致定位失败，请检查网络是否通畅");
                    locStatus = 2;
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    msgBuffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    locStatus = 2;
                }
                mLocationStatus = LocationStatus.LOCATION_SUCCESS;
            }
            Log.d(TAG, "mLocationListener msgBuffer=" + msgBuffer);
            // Iterates a snapshot, so each callback present when the loop begins is called once
            // and removed. Callbacks added during the loop wait for the next result.
            for (LocationCallback callback : mCallbackList) {
                if (locStatus == 0) {
                    callback.locationSuccess(bdLocation, msgBuffer.toString());
                } else {
                    callback.locationFailed(locStatus, msgBuffer.toString());
                }
                mCallbackList.remove(callback);
            }
        }
    };


    /**
     * 开启地图定位的参数
     */
    public void turnOptionForMap() {
        // mOption and mLocationClient are created only by init, through startLocation, so this
        // must follow it. It switches to periodic 5000 ms scanning with GPS notify on.
        mIsTurnCity = false;
        mOption.setScanSpan(5000);
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);      //可选，设置定位模式

        mOption.setIsNeedAddress(false);                   //可选，设置是否需要地址信息
        mOption.setIsNeedLocationDescribe(false);		  //可选，设置是否需要地址描述

        mOption.setNeedDeviceDirect(false);				  //可选
        mOption.setLocationNotify(true);				  //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setIsNeedLocationDescribe(false);		  //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        mOption.setOpenAutoNotifyMode(60000, 200, 1);
        mLocationClient.setLocOption(mOption);
    }

    /**
     * 开启获取城市参数
     */
    public void turnOptionForCity() {
        mIsTurnCity = true;

        // With a span of 0 the client reports once per start, which matches the callback queue
        // that empties after each result.
        mOption.setScanSpan(0); //只用作获取城市信息，单次定位就可以了
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);      //可选，设置定位模式

        mOption.setIsNeedAddress(true);                   //可选，设置是否需要地址信息
        mOption.setIsNeedLocationDescribe(true);		  //可选，设置是否需要地址描述

        mOption.setNeedDeviceDirect(false);				  //可选
        mOption.setLocationNotify(false);				  //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setIsNeedLocationDescribe(true);		  //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        // The new settings reach the running client through setLocOption. Like turnOptionForMap,
        // this needs an earlier startLocation.
        mLocationClient.setLocOption(mOption);
    }

    /**
     * 清除城市定位标记
     */
    public void turnForGps() {
        // Only the flag changes; the option object and client stay as they were.
        mIsTurnCity = false;
    }

    /**
     * 地图定位状态
     */
    public enum LocationStatus {
        /**
         * 没有开始定位
         */
        NO_LOCATION,
        /**
         * 定位中
         */
        LOCATING,
        /**
         * 定位结束
         */
        LOCATION_SUCCESS,
        /**
         * 定位失败
         */
        LOCATION_FAIL
    }


}
