/*
 * Data-free signal that a new room has been created.
 */
package com.mivivel.smart.heatpump.model.event;

/** 新建房间 */
public class RoomCreatedEvent {
    public RoomCreatedEvent() {
    }
}
