/*
 * Data-free signal that a house's name has been changed.
 */
package com.mivivel.smart.heatpump.model.event;

/** 更新房屋名称 */
public class HouseNameUpdateEvent {
    public HouseNameUpdateEvent() {
    }
}
