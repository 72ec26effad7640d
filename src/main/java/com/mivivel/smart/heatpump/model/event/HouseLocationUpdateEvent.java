/*
 * Data-free signal that a house's address has been updated.
 */
package com.mivivel.smart.heatpump.model.event;

/** 更新房屋地址 */
public class HouseLocationUpdateEvent {
    public HouseLocationUpdateEvent() {
    }
}
