/*
 * Reports a failure to a React Native callback as two arguments, an error code and the throwable's
 * message.
 */
package com.mivivel.smart.heatpump.react;

import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;
import com.mivivel.smart.retrofit.model.exception.APPInternalException;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;
import com.facebook.react.bridge.Callback;

public class JSCallbackUtils {
    public static void invokeJSFailCallback(Callback errorCallback, Throwable throwable) {
        // Server and app-internal exceptions carry their own codes; any other throwable falls back
        // to the uncaught-exception code.
        int errCode = ExceptionCodeConstant.APP_INTERNAL_UNCAUGHT_EXCEPTION_CODE;
        if(throwable instanceof ServerHttpException){
            errCode = ((ServerHttpException) throwable).getErrorCode();
        }else if(throwable instanceof APPInternalException){
            errCode = ((APPInternalException) throwable).getErrorCode();
        }
        errorCallback.invoke(errCode, throwable.getMessage());
    }
}
