/*
 * Bus event posted by DataResponseConverter when the response code is REFRESH_TOKEN_INVALID or
 * REFRESH_TOKEN_INEFFECTIVENESS.
 */
package com.mivivel.smart.retrofit.model.events;

public class AccountKickedOutEvent extends BaseEvent {
    private String kickTime;
    private String kickUserAgent;
}
