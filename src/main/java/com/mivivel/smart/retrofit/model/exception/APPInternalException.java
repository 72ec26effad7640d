/*
 * Unchecked exception for failures inside the app, such as a response body that cannot be parsed.
 * It carries only a message and reports APP_INTERNAL_CAUGHT_EXCEPTION_CODE as its code.
 */
package com.mivivel.smart.retrofit.model.exception;

import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;

public class APPInternalException extends RuntimeException {
    public APPInternalException(String errorMessage) {
        super(errorMessage);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.APP_INTERNAL_CAUGHT_EXCEPTION_CODE;
    }
}
