/*
 * Thrown by DataResponseConverter for REFRESH_TOKEN_EXPIRE, right after it posts
 * RefreshTokenExpiredEvent.
 */
package com.mivivel.smart.retrofit.model.exception;

public class RefreshTokenExpiredException extends RuntimeException {
    public static final String RESULT_MESSAGE = "Session过期，请重新登录";
    public RefreshTokenExpiredException() {
        super(RESULT_MESSAGE);
    }
}
