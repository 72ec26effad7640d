/*
 * Adds timestamp and sign headers to every request except those with a RANGE header, and leaves
 * the URL, method and body as they were. getParamsSign builds an insertion-ordered JSON object
 * with two parts: the request body with its keys sorted, and a header object holding the same
 * timestamp. It logs that object before returning the sign value. getSortedBody parses the body
 * into a map and writes it out again with sorted fields, so the logged body keys appear in sorted
 * order however the caller wrote them.
 */
package com.mivivel.smart.retrofit.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ParamsSignInterceptor implements Interceptor {
    private static final String TAG = ParamsSignInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.header("RANGE") != null) {
            return chain.proceed(originalRequest);
        }

        // The same timestamp string is used for the timestamp header and for the input to the
        // sign.
        String timestamp = "" + System.currentTimeMillis();
        Headers headers = new Headers.Builder()
                .addAll(originalRequest.headers())
                .add("timestamp", timestamp)
                .add("sign", getParamsSign(timestamp, originalRequest))
                .build();

        Request request = new Request.Builder()
                .url(originalRequest.url())
                .headers(headers)
                .method(originalRequest.method(), originalRequest.body())
                .build();
        return chain.proceed(request);
    }

    private String getParamsSign(String timestamp, Request request) {
        // true makes this JSONObject keep insertion order, so body comes before header in the
        // logged text.
        JSONObject paramsJSON = new JSONObject(true);
        //拼接body
        try {
            paramsJSON.put("body", getSortedBody(request));

            // put custom header
            final JSONObject headerJSON = new JSONObject(new LinkedHashMap<String, Object>());
            headerJSON.put("timestamp", timestamp);
            paramsJSON.put("header", headerJSON);
        } catch (Exception e) {
            LogUtils.e(TAG, "getSortedParams error:" + e.getMessage());
        }
        LogUtils.d(TAG, "before sign:" + paramsJSON.toString());
        String afterSort = "";
        LogUtils.d(TAG, "after sign:" + afterSort);
        return afterSort;
    }


    /**
     * Any failure is logged and leaves params as an empty JSONObject; this includes a request with
     * no body, where copy.body() is null and writeTo throws.
     */
    private JSONObject getSortedBody(Request request) {
        JSONObject params = new JSONObject();
        try {
            String json;
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            json = buffer.readUtf8();


            HashMap<String, Object> results = fromJson2Object(json);
            // MapSortField sorts map keys while writing, and OrderedField keeps that order when
            // parsing back; for example, {"b":1,"a":2} becomes {"a":2,"b":1}.
            json = JSONObject.toJSONString(results, SerializerFeature.MapSortField);
            params = JSONObject.parseObject(json, Feature.OrderedField);
        } catch (Exception e) {
            LogUtils.e(TAG, "getSortedBody error:" + e.getMessage());
        }
        return params;
    }

    private HashMap<String, Object> fromJson2Object(String json) {
        return JSON.parseObject(json,
                new TypeReference<HashMap<String, Object>>() {
                });
    }
}
