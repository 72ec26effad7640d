package com.mivivel.smart.retrofit.model;

/**
 * Common part of every server reply: code, msg (kept as message) and external.
 */
public class BaseResponse {
    protected int code;
    protected String message;
    protected String external;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
