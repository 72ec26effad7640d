/*
 * Data-free event tied to device scanning; its type is the whole message.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * 扫描设备
 */
public class ScanDeviceEvent {
    public ScanDeviceEvent() {
    }
}
