package com.mivivel.smart.retrofit.model.events;

/***
 * Session无效事件
 */
public class RefreshTokenInvalidEvent extends BaseEvent {
}
