/*
 * Data-free signal that a new house was created successfully.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * 新建房屋成功
 */
public class HouseCreatedEvent {
    public HouseCreatedEvent() {
    }
}
