/*
 * Content-type strings and the log tag used by the interceptor, the converters and BaseObserver.
 */
package com.mivivel.smart.retrofit.model.constants;

public interface HttpConstant {

    String CONTENT_TYPE_JSON = "application/json";
    String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    String HTTP_LOG_TAG = "HttpLog";
}
