/*
 * Unchecked exception whose message and code are both constants. BaseObserver routes it to
 * handleUncaughtException, because it is neither a ServerHttpException nor an
 * APPInternalException.
 */
package com.mivivel.smart.retrofit.model.exception;

import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;

/**
 * 服务不可达异常（服务器宕机等不可抗力因素）
 */
public class ServerHostUnreachableException extends RuntimeException {
    public static final String RESULT_MESSAGE = "无法访问服务，请确认网络是否正常";
    public ServerHostUnreachableException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.SERVER_HOST_UNREACHABLE_EXCEPTION_CODE;
    }
}
