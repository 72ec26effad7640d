/*
 * Integer codes for the purpose of an SMS verification code, ranging from -1 (unknown) to 3
 * (account deletion).
 */
package com.mivivel.smart.heatpump.model.bean;

public interface SMSCodeType {
    /**
     * 短信验证码类型：未知
     **/
    int SMS_TYPE_UNKNOWN = -1;
    /**
     * 短信验证码类型：登录
     **/
    int SMS_LOGIN = 0;
    /**
     * 短信验证码类型：注册
     **/
    int SMS_REGISTER = 1;
    /**
     * 短信验证码类型：忘记密码
     **/
    int SMS_FORGET_PASSWORD = 2;

    /**
     * 短信验证码类型：删除账号
     **/
    int SMS_DELETE_ACCOUNT = 3;

}
