package com.mivivel.smart.heatpump.model.event;

/** 设备绑定成功 */
public class DeviceBindSuccessEvent {
}
