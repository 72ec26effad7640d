/*
 * Thrown by DataResponseConverter when the response code is ACCESS_TOKEN_INVALID; it carries a
 * fixed message.
 */
package com.mivivel.smart.retrofit.model.exception;

public class AccessTokenExpiredException extends RuntimeException {
    public static final String RESULT_MESSAGE = "Session过期，重新刷新数据";
    public AccessTokenExpiredException() {
        super(RESULT_MESSAGE);
    }
}
