/*
 * Unchecked exception whose message and code are constants (RESULT_MESSAGE and
 * WEAK_NETWORK_EXCEPTION_CODE), so every instance reads the same. BaseObserver sends it to
 * handleUncaughtException.
 */
package com.mivivel.smart.retrofit.model.exception;

import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;

/**
 * 网络状态太差，丢包
 */
public class WeakNetworkException extends RuntimeException {

    public static final String RESULT_MESSAGE  = "当前网络环境较差，请检查网络是否正常";

    public WeakNetworkException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.WEAK_NETWORK_EXCEPTION_CODE;
    }
}
