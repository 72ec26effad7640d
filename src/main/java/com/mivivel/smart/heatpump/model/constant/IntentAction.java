/*
 * Integer codes naming why a screen was opened, distinct values one to three.
 */
package com.mivivel.smart.heatpump.model.constant;

public interface IntentAction {
    int ACTION_JUMP_TO_LOGIN_ACTIVITY = 1;//跳到登录页
    int ACTION_QUIT_HOUSE = 2;//退出家庭
    int ACTION_BIND_DEVICE_SUCCESS = 3;//设备绑定成功
}
