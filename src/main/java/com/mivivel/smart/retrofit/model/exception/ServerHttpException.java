/*
 * Holds the non-200 code, message and external string from a server response.
 * DataResponseConverter throws it for codes that have no specific exception, and BaseObserver
 * hands it to handleServerHttpException.
 */
package com.mivivel.smart.retrofit.model.exception;

public class ServerHttpException extends RuntimeException {
    private int errorCode;
    private String external;
    public ServerHttpException(int errorCode,String errorMessage, String external) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.external = external;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
