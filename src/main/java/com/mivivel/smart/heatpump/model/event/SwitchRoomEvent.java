/*
 * Carries the int position of the room being switched to.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * 切换房间
 */
public class SwitchRoomEvent {
    public int roomPosition;

    public SwitchRoomEvent(int roomPosition) {
        this.roomPosition = roomPosition;
    }
}
