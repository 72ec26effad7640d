package com.mivivel.smart.retrofit.model.exception;

/***
 * 用户账号被踢异常
 */
public class AccountKickedException extends RuntimeException {

}
