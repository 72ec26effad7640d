/*
 * Retrofit converter factory that chooses a conversion by the declared type. Responses typed
 * DataResponse are parsed from the server's JSON envelope (code, msg, external, data). Non-200
 * codes become exceptions and, for some codes, RxBus events. Any other response type gets its
 * ResponseBody back unchanged. Request bodies typed JSONObject or String become JSON
 * RequestBodies; anything else is treated as a RequestBody already.
 */
package com.mivivel.smart.retrofit.retrofit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.model.constants.HttpConstant;
import com.mivivel.smart.retrofit.model.constants.ServerExceptionCodeConstant;
import com.mivivel.smart.retrofit.model.events.AccountKickedOutEvent;
import com.mivivel.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.mivivel.smart.retrofit.model.exception.APPInternalException;
import com.mivivel.smart.retrofit.model.exception.AccessTokenExpiredException;
import com.mivivel.smart.retrofit.model.exception.AccountKickedException;
import com.mivivel.smart.retrofit.model.exception.RefreshTokenExpiredException;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ConverterFactory extends Converter.Factory {

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Compares identity on the exact class, so a subclass or generic type falls through to the
        // pass-through converter.
        if (type == DataResponse.class) {
            return new DataResponseConverter();
        } else {
            return new StreamingResponseBodyConverter();
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            return new JSONRequestBodyConverter<>();
        } else if (type == String.class) {
            return new StringRequestBodyConverter<>();
        } else {
            // RequestBodyConverter only casts, so a body parameter of any other type has to be an
            // okhttp RequestBody already.
            return new RequestBodyConverter();
        }
    }

    private static final class DataResponseConverter implements Converter<ResponseBody, DataResponse> {
        @Override
        public DataResponse convert(ResponseBody responseBody) throws IOException {
            // string() reads the whole body and closes it, so this is the only read of the
            // response.
            String responseStr = responseBody.string();
            DataResponse response;
            try {
                response = new DataResponse();
                JSONObject result = JSONObject.parseObject(responseStr);
                // getInteger returns null when code is missing, and unboxing that null throws. The
                // catch turns this into an APPInternalException. A body that is not JSON or is
                // empty fails the same way.
                int responseCode = result.getInteger("code");
                response.setCode(responseCode);
                response.setMessage(result.getString("msg"));
                // A missing or empty external field is stored as "{}", so the field is never null
                // or empty.
                response.setExternal(TextUtils.isEmpty(result.getString("external")) ? "{}" : result.getString("external"));
                // data is read only for code 200. Other codes leave data and rawData null, since
                // they end in an exception below.
                if (200 == responseCode) {
                    Object rawData = result.get("data");
                    String data = result.getString("data");
                    // Example: a body of {"code":200,"msg":"ok"} gives data "{}" and rawData null.
                    if (TextUtils.isEmpty(data)) {
                        data = "{}";
                    }
                    response.setData(data);
                    response.setRawData(rawData);
                }
            } catch (Exception e) {
                LogUtils.e(HttpConstant.HTTP_LOG_TAG, e.getMessage());
                throw new APPInternalException(e.getMessage());
            }
            // These throws sit outside the try, so the observer receives them as-is rather than
            // wrapped in APPInternalException. The mapping is as follows. 11017 throws
            // AccessTokenExpiredException and posts no event. 11016 posts RefreshTokenExpiredEvent
            // and then throws. 11015 and 1202 post AccountKickedOutEvent and then throw
            // AccountKickedException. Any other code, for example 500, becomes a
            // ServerHttpException with the server's code, msg and external. Events are posted
            // before the throw, so bus subscribers are notified even if an observer claims the
            // error.
            if (200 != response.getCode()) {
                if (response.getCode() == ServerExceptionCodeConstant.ACCESS_TOKEN_INVALID) {
                    throw new AccessTokenExpiredException();
                } else if (response.getCode() == ServerExceptionCodeConstant.REFRESH_TOKEN_EXPIRE) {
                    RxBus.get().post(new RefreshTokenExpiredEvent());
                    throw new RefreshTokenExpiredException();
                } else if (response.getCode() == ServerExceptionCodeConstant.REFRESH_TOKEN_INVALID || response.getCode() == ServerExceptionCodeConstant.REFRESH_TOKEN_INEFFECTIVENESS) {
                    RxBus.get().post(new AccountKickedOutEvent());
                    throw new AccountKickedException();
                } else {
                    throw new ServerHttpException(response.getCode(), response.getMessage(), response.getExternal());
                }
            }

            return response;
        }
    }

    private static final class JSONRequestBodyConverter<T> implements Converter<T, RequestBody> {

        @Override
        public RequestBody convert(T value) throws IOException {
            if (value instanceof JSONObject) {
                return RequestBody.create(MediaType.parse(HttpConstant.CONTENT_TYPE_JSON), value.toString());
            }
            return RequestBody.create(MediaType.parse(HttpConstant.CONTENT_TYPE_JSON), value.toString());
        }
    }

    private static final class StringRequestBodyConverter<T> implements Converter<T, RequestBody> {

        @Override
        public RequestBody convert(T string) throws IOException {
            // This converter is chosen only for String bodies. The string is sent unchanged with
            // the application/json media type.
            return RequestBody.create(MediaType.parse(HttpConstant.CONTENT_TYPE_JSON), (String) string);
        }
    }

    private static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // Returns the body unopened, leaving reading and closing to the subscriber.
            return value;
        }
    }

    private static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }
}
