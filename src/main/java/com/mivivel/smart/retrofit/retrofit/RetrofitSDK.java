/*
 * Holds process-wide settings for the networking layer in a lazily created singleton: the
 * Application context, appId, auth value and an optional proxy handler class. init stores these
 * and may replace RetrofitManager.baseUrl, and the interceptors read the context, appId and auth
 * value back through getInstance. getApiService can wrap the RetrofitManager service in a dynamic
 * proxy built from the registered handler class.
 */
package com.mivivel.smart.retrofit.retrofit;

import android.app.Application;
import android.text.TextUtils;

import com.mivivel.smart.retrofit.utils.HttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

public class RetrofitSDK {
    public static final String TOKEN_KICK_OFF = "KICK_OFF";
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RetrofitSDK sInstance;
    Application context;
    Class<? extends ApiProxyHandler> apiProxyHandler;
    private String appId;
    /**
     * Starts empty rather than null, so the auth header added by HttpInterceptor2 has a value
     * before setAuthorization is called.
     */
    private String authorization = "";

    public static RetrofitSDK getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitSDK.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitSDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null or empty baseUrl leaves RetrofitManager.baseUrl as it was; the other fields are
     * overwritten on every call.
     */
    public void init(Application context, String baseUrl, boolean logEnable, String appId, Class<? extends ApiProxyHandler> apiHandler) {
        this.context = context;
        this.appId = appId;
        if (!TextUtils.isEmpty(baseUrl)) {
            RetrofitManager.baseUrl = baseUrl;
        }

        this.apiProxyHandler = apiHandler;
        LogUtils.setLogEnable(logEnable);
    }

    public Application getSDKContext() {
        return context;
    }

    /**
     * The handler class needs a constructor that takes an ApiService. That constructor is found by
     * reflection on each call and given the unwrapped service. If any step throws, the plain
     * service is returned instead of a proxy.
     */
    public ApiService getApiService() {
        ApiService service = RetrofitManager.getInstance().getApiService();
        try {
            if (apiProxyHandler != null) {
                ApiService manager = RetrofitManager.getInstance().getApiService();
                Constructor<? extends ApiProxyHandler> constructor = apiProxyHandler.getDeclaredConstructor(ApiService.class);
                constructor.setAccessible(true);
                ApiProxyHandler proxyHandler = constructor.newInstance(manager);
                service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                        new Class[]{ApiService.class}, proxyHandler);
            }
        } catch (Exception e) {
            LogUtils.e("getApiService error:" + e.getMessage());
        }
        return service;
    }

    /**
     * Stored in a static field of HttpUtils, so the setting is shared by all HttpUtils users
     * rather than kept on this instance.
     */
    public void setMockResponse(MockResponseContent response) {
        HttpUtils.mockResponseContent = response;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getAppId() {
        return appId;
    }
}
