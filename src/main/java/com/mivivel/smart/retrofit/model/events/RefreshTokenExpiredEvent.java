package com.mivivel.smart.retrofit.model.events;

/***
 * 刷新Token过期事件
 */
public class RefreshTokenExpiredEvent extends BaseEvent {
}
