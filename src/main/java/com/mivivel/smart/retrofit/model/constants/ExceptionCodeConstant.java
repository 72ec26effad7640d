/*
 * Integer error codes shared by the app's exception classes, which several of them return from
 * getErrorCode. ServerExceptionCodeConstant extends this interface with the server's codes.
 */
package com.mivivel.smart.retrofit.model.constants;

public interface ExceptionCodeConstant {
    int APP_INTERNAL_CAUGHT_EXCEPTION_CODE = 900000000;
    int APP_INTERNAL_UNCAUGHT_EXCEPTION_CODE = 900000001;
    //系统原生网络异常状态码
    int APP_NO_NETWORK_CODE = -1009;

    //服务无法访问异常状态码
    int SERVER_HOST_UNREACHABLE_EXCEPTION_CODE = 900000005;

    //无法正常访问异常状态码
    int ACCESS_WLAN_EXCEPTION_CODE = 900000006;

    int WEAK_NETWORK_EXCEPTION_CODE = 900000007;

}
