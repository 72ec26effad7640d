/*
 * Unchecked exception whose message is RESULT_MESSAGE and whose code is
 * ACCESS_WLAN_EXCEPTION_CODE. The constructor takes no arguments, so every instance has the same
 * text and code.
 */
package com.mivivel.smart.retrofit.model.exception;

import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;

public class AccessWLANException extends RuntimeException {
    public static final String RESULT_MESSAGE = "当前WLAN无法正常访问互联网";
    public AccessWLANException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.ACCESS_WLAN_EXCEPTION_CODE;
    }
}
