/*
 * Data-free signal that a room has been deleted.
 */
package com.mivivel.smart.heatpump.model.event;

/** 删除房间 */
public class RoomDeletedEvent {
    public RoomDeletedEvent() {
    }
}
