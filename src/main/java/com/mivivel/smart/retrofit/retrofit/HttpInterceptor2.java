/*
 * Rewrites each outgoing OkHttp request before it reaches the network, then logs the exchange.
 * intercept answers locally when the Mock header is "1" or the device has no connected network. It
 * passes requests with a RANGE header through untouched. Every other request gets its URL rebuilt
 * with an appId query parameter and gains the app-agent, Content-Type and auth headers, whose
 * values come from the RetrofitSDK singleton. The body and headers are logged before proceeding,
 * and the response body and elapsed time are logged afterwards. RetrofitSDK.init must have run
 * first, because the network check reads the Context it stores.
 */
package com.mivivel.smart.retrofit.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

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

import org.json.JSONObject;

import timber.log.Timber;

class HttpInterceptor2 implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

//        特殊处理 mock
        Request orginalRequest = chain.request();
        // Checked before the network test, so a mocked request is answered even while offline; any
        // Mock value other than "1" falls through to the normal path.
        if (!TextUtils.isEmpty(orginalRequest.header("Mock")) && "1".equals(orginalRequest.header("Mock"))) {
            return HttpUtils.buildMockResponse(orginalRequest);
        }

//        noNetwork
        if (!NetworkUtils.isConnected(RetrofitSDK.getInstance().getSDKContext())) {
            // The response is built locally instead of calling chain.proceed, so later
            // interceptors and the server are never reached.
            return HttpUtils.buildNoNetworkResponse(orginalRequest);
        }

        //        如果有RANGE请求头，则不进行解析
        if (orginalRequest.header("RANGE") != null) {
            // Requests with RANGE skip the URL and header rewriting and all logging below, so they
            // go out exactly as they were made.
            return chain.proceed(orginalRequest);
        }

        HttpUrl originalUrl = orginalRequest.url();

//        使用当前请求地址中的host
        String scheme = originalUrl.scheme();
        String host = originalUrl.host();
        int port = originalUrl.port();

//        重新修改API地址
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // Scheme, host, port, path and query are copied as they are, and appId is appended with
        // add, so an appId already in the query is kept next to the new one rather than replaced.
        builder.scheme(scheme)
                .host(host).port(port)
                .encodedPath(originalUrl.encodedPath())
                .encodedQuery(originalUrl.encodedQuery())
                .addEncodedQueryParameter("appId", RetrofitSDK.getInstance().getAppId());
        HttpUrl newUrl = builder.build();

//        Header设置
        Headers headers = new Headers.Builder()
                .addAll(orginalRequest.headers())
                .addAll(addCommonHeaders())
                .add("Content-Type", "application/json")
                .add("tecovie-auth", RetrofitSDK.getInstance().getAuthorization())
                .build();

        // The headers above were appended with add, so headers of the same name on the original
        // request stay next to the new ones; the original method and body are reused unchanged.
        Request request = new Request.Builder()
                .url(newUrl)
                .headers(headers)
                .method(orginalRequest.method(), orginalRequest.body())
                .build();

        Log.d("HttpLog", "请求API：" + request.url());
        Log.d("HttpLog", "请求参数：" + stringifyRequestBody(request));
        Log.d("HttpLog", "请求header：" + stringifyRequestHeader(request));

        // The start time is taken before proceed, so the logged duration covers the rest of the
        // chain plus the network round trip.
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);

        BufferedSource source = response.body().source();
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and the clone
        // below reads a copy, so the caller still receives the full unread body in the returned
        // response.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        String tempResponse = buffer.clone().readString(Charset.forName("UTF-8"));
        Log.d("HttpLog", "请求response(" + request.url().encodedPath() + "):" + tempResponse);
        long endTime = System.currentTimeMillis();
        Log.d("HttpLog", "请求耗时(" + request.url().encodedPath() + "):" + (endTime - startTime) + "ms");

        return response;
    }

    /**
     * Resolves a fixed public host name on a single worker thread and waits at most timeout
     * milliseconds. A lookup failure, a timeout or an interrupt each leave address null, and the
     * method then returns false. shutdownNow in finally stops the worker even when the wait ends
     * early.
     */
    boolean isOnline(long timeout) {
        InetAddress address = null;
        ExecutorService exec = Executors.newSingleThreadExecutor();
        try {
            Callable<InetAddress> task = new Callable<InetAddress>() {
                @Override
                public InetAddress call() throws Exception {
                    InetAddress tempAddress = null;
                    try {
                        tempAddress = InetAddress.getByName("baidu.com");
                        Log.d("HttpLog", "解析百度host tempAddress=" + tempAddress.toString());
                    } catch (UnknownHostException e) {
                        Log.e("HttpLog", "isOnline called exception1 :" + e.getMessage());
                    }
                    return tempAddress;
                }
            };
            Future<InetAddress> future = exec.submit(task);
            address = future.get(timeout, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (Exception e) {
            Log.e("HttpLog", "isOnline called exception2 :" + e.getMessage());
        } finally {
            exec.shutdownNow();
        }
        if (address == null) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Writes the body of a rebuilt copy of the request into a fresh Buffer and reads it back as
     * UTF-8. A null body and a write failure each return a fixed message instead of throwing.
     */
    private String stringifyRequestBody(Request request) {
        if (request.body() != null) {
            try {
                final Request copy = request.newBuilder().build();
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                Log.e("HttpLog", "Failed to stringify request body: " + e.getMessage());
                return "Failed to stringify request body";
            }
        }
        return "request body is null";
    }

    /**
     * Joins the headers as name:value pairs, each followed by &, so the text ends with a trailing
     * &; the auth value is masked.
     */
    private String stringifyRequestHeader(Request request) {
        if (request.headers() != null) {
            try {
                Headers tempHeader = request.headers();
                StringBuilder tempBuilder = new StringBuilder();
                for (int i = 0; i < tempHeader.names().size(); i++) {
                    // the auth token is not written to the log
                    String value = "tecovie-auth".equalsIgnoreCase(tempHeader.name(i)) ? "***" : tempHeader.value(i);
                    tempBuilder.append(tempHeader.name(i) + ":" + value + "&");
                }
                return tempBuilder.toString();
            } catch (Exception e) {
                return "Failed to stringify request header";
            }
        } else {
            return "Failed to stringify request header";
        }
    }

    /**
     * Formats the current time as fourteen digits, year first down to seconds, in the default
     * locale.
     */
    private String getStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return format.format(System.currentTimeMillis());
    }

    private static final class NetworkUtils {
        /**
         * Returns true only when a ConnectivityManager exists, it reports an active network, and
         * that network is both connected and in the CONNECTED state; any missing piece gives
         * false.
         */
        public static boolean isConnected(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity != null) {
                NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                if ((networkInfo != null) && networkInfo.isConnected() && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Packs clientType, model, brand and os into one JSON object that becomes the single app-agent
     * header value. If building it throws, the header is still sent, with an empty JSON object.
     */
    private Headers addCommonHeaders() {
        try {
            JSONObject header = new JSONObject();
            header.put("clientType", "android");
            header.put("model", DeviceUtils.getModel());
            header.put("brand", DeviceUtils.getBrand());
            header.put("os", DeviceUtils.getSystemVersion());
            return new Headers.Builder().add("app-agent", header.toString()).build();
        } catch (Exception e) {
            Timber.e("addCommonHeaders error:" + e.getMessage());
            return new Headers.Builder().add("app-agent", "{}").build();
        }
    }
}
