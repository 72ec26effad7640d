/*
 * Data-free signal that a room's name has been edited.
 */
package com.mivivel.smart.heatpump.model.event;

/** 编辑房间名称 */
public class RoomNameUpdateEvent {
    public RoomNameUpdateEvent() {
    }
}
