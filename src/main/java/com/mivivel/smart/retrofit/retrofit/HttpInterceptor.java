/*
 * OkHttp interceptor that prepares and logs requests. A request with a Mock header of "1" is
 * answered by HttpUtils.buildMockResponse. With no active connection, a no-network response is
 * returned without calling the chain. Ranged download requests are forwarded untouched. Every
 * other request is rebuilt with an appId query parameter, an app-agent device header, a JSON
 * content type and the SDK's authorization header. It is then logged with its body, its headers
 * (token masked), the response text and the elapsed time. NetworkUtils supplies the connectivity
 * check.
 */
package com.mivivel.smart.retrofit.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.retrofit.model.constants.HttpConstant;
import com.mivivel.smart.retrofit.utils.DeviceUtils;
import com.mivivel.smart.retrofit.utils.HttpUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //判断当前request的Header中是否存在Mock，如果存在，尝试读取本地模拟数据并返回
        if(!TextUtils.isEmpty(request.header("Mock")) && "1".equals(request.header("Mock"))) {
            return HttpUtils.buildMockResponse(request);
        }
        //判断当前是否连接网络，如果没有，则直接返回
        if (!NetworkUtils.isConnected(RetrofitSDK.getInstance().getSDKContext())) {
            return HttpUtils.buildNoNetworkResponse(request);
        }
        String range = request.header("RANGE");
        // Requests with a RANGE header skip everything below: no appId, no common or auth headers,
        // and no logging.
        if (null != range) {
            return chain.proceed(request);
        }

        //获取原始的originalUrl并重组新的url
        HttpUrl originalHttpUrl = request.url();

        HttpUrl newHttpUrl = null;
        String host = originalHttpUrl.host();
        int port = originalHttpUrl.port();

        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        // addEncodedQueryParameter appends after the existing query; for example, /a?x=1 becomes
        // /a?x=1&appId=1000.
        httpUrlBuilder.scheme(originalHttpUrl.scheme())
                .host(host)
                .port(port)
                .encodedPath(originalHttpUrl.encodedPath())
                .encodedQuery(originalHttpUrl.encodedQuery()).addEncodedQueryParameter("appId","1000");

        newHttpUrl = httpUrlBuilder.build();

        //获取原始的RequestBuilder并加入自定义Header，最后重组新的request
        Headers originalHeaders = request.headers();
        // add appends rather than replaces, so headers already on the request stay and these are
        // added alongside them.
        Headers.Builder headersBuilder = new Headers.Builder().addAll(originalHeaders);
        headersBuilder.addAll(addCommonHeaders());
        headersBuilder.add("Content-Type","application/json");
        // Headers.Builder.add rejects a null value, so getAuthorization must return non-null or
        // building the request throws.
        headersBuilder.add("tecovie-auth",RetrofitSDK.getInstance().getAuthorization());
        Headers newHeaders = headersBuilder.build();

        Request.Builder newRequestBuilder = new Request.Builder();
        Request newRequest = newRequestBuilder.url(newHttpUrl)
                .headers(newHeaders)
                .method(request.method(), request.body())
                .build();
        LogUtils.d(HttpConstant.HTTP_LOG_TAG, "请求API：" + newRequest.url());
        LogUtils.d(HttpConstant.HTTP_LOG_TAG, "请求参数：" + stringifyRequestBody(newRequest));
        LogUtils.d(HttpConstant.HTTP_LOG_TAG, "请求header：" + stringifyRequestHeader(newRequest));
        long startTimestamp = System.currentTimeMillis();
        Response response = chain.proceed(newRequest);
        // request(Long.MAX_VALUE) buffers the entire body in memory. Reading a clone of the buffer
        // logs the text without consuming the bytes the converter still needs.
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        String tempResponse = buffer.clone().readString(Charset.forName("UTF-8"));
        LogUtils.d(HttpConstant.HTTP_LOG_TAG, "请求response(" + newRequest.url().encodedPath() + "):" + tempResponse);
        // The end time is taken after buffering and logging, so the logged duration includes
        // reading the whole body.
        long endTimestamp = System.currentTimeMillis();
        LogUtils.d(HttpConstant.HTTP_LOG_TAG, "请求耗时(" + newRequest.url().encodedPath() + "):" + (endTimestamp - startTimestamp) + "ms");
        return response;
    }

    /**
     * Looks up a fixed public host on a new single-thread executor, shut down on return. Returns
     * false on timeout, interruption or lookup failure; for example, with 3000 and no answer within
     * 3 s it returns false.
     */
    boolean isOnline(long timeoutMillis) {
        InetAddress tempAddress = null;
        ExecutorService exec = Executors.newSingleThreadExecutor();
        try {
            Future future = exec.submit(new Callable() {
                @Override
                public Object call() throws Exception {
                    // UnknownHostException is caught inside the task, so an unresolved host
                    // completes the future with null instead of failing it.
                    InetAddress tempAddress = null;
                    try {
                        tempAddress = InetAddress.getByName("baidu.com");
                        LogUtils.d("HttpLog","解析百度host tempAddress="+tempAddress.toString());
                    } catch (UnknownHostException e) {
                        LogUtils.e("HttpLog","isOnline called exception1 :"+e.getMessage());
                    }
                    return tempAddress;
                }
            });
            // get waits at most timeoutMillis. A TimeoutException goes to the outer catch and
            // leaves tempAddress null.
            tempAddress = (InetAddress) future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            future.cancel(true);
        }catch (Exception e) {
            LogUtils.e("HttpLog","isOnline called exception2 :"+e.getMessage());
        } finally {
            // shutdownNow runs whether or not the lookup finished, so no executor is left running
            // after the call.
            exec.shutdownNow();
        }
        return tempAddress == null ? false : true;
    }


    private String stringifyRequestBody(Request request) {
        if (request.body() != null) {
            try {
                // newBuilder().build() shares the same body object, so writeTo serializes the real
                // body that will be sent.
                final Request copy = request.newBuilder().build();
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                LogUtils.e(HttpConstant.HTTP_LOG_TAG, "Failed to stringify request body: " + e.getMessage());
                return "Failed to stringify request body";
            }
        } else {
            return "request body is null";
        }
    }

    private String stringifyRequestHeader(Request request) {
        if (request.headers() != null) {
            try {
                Headers headers = request.headers();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < headers.size(); i++) {
                    // 不输出认证token
                    String value = "tecovie-auth".equalsIgnoreCase(headers.name(i)) ? "***" : headers.value(i);
                    builder.append(headers.name(i) + ":" + value + "&");
                }
                return builder.toString();
            } catch (final Exception e) {
                return "Failed to stringify request header";
            }
        } else {
            return "Failed to stringify request header";
        }
    }

    /**
     * Formats the current time in the default locale as yyyyMMddHHmmss, giving a 14-digit string.
     */
    private String getStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());// 设置日期格式
        return dateFormat.format(System.currentTimeMillis());
    }

    /**
     * Builds app-agent as a JSON object holding client type, IP, model, brand and OS version. If
     * any DeviceUtils call throws, the header falls back to "{}" so the request still goes out.
     */
    private Headers addCommonHeaders() {
        try {
            JSONObject headerInfo = new JSONObject();
            headerInfo.put("clientType", "android");
            headerInfo.put("ip", DeviceUtils.getIPAddress(RetrofitSDK.getInstance().getSDKContext()));
            headerInfo.put("model", DeviceUtils.getModel());
            headerInfo.put("brand", DeviceUtils.getBrand());
            headerInfo.put("os", DeviceUtils.getSystemVersion());
            return new Headers.Builder().add("app-agent",headerInfo.toString()).build();
        } catch (Exception e) {
            LogUtils.e("addCommonHeaders error:" + e.getMessage());
            return new Headers.Builder().add("app-agent","{}").build();
        }

    }

    private static final class NetworkUtils {

        public static boolean isConnected(Context context) {
            // Returns true only when an active network exists and reports CONNECTED. A missing
            // ConnectivityManager or no active network gives false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return (null != networkInfo && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
            return false;
        }
    }
}
