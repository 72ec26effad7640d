package com.mivivel.smart.retrofit.retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Builds the one ApiService: OkHttp with the request interceptors, ConverterFactory for bodies and
 * a synchronous RxJava 3 call adapter, so a call runs on the thread that subscribes to it
 * (HttpDataProxyHandler reads the outcome of a token refresh right after subscribing).
 */
public class RetrofitManager {
    /**
     * Set by RetrofitSDK.init; must end with "/".
     */
    public static String baseUrl;

    private static volatile RetrofitManager sInstance;
    private ApiService apiService;
    private String builtBaseUrl;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Built on first use and again when baseUrl has changed since.
     */
    public synchronized ApiService getApiService() {
        if (apiService == null || !baseUrl.equals(builtBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpInterceptor())
                    .addInterceptor(new ParamsSignInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
            apiService = retrofit.create(ApiService.class);
            builtBaseUrl = baseUrl;
        }
        return apiService;
    }
}
