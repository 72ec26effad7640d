/*
 * Carries the id, as a long, of the house that was deleted.
 */
package com.mivivel.smart.heatpump.model.event;

/** 删除房屋 */
public class HouseDeletedEvent {
    public long houseId;

    public HouseDeletedEvent(long houseId) {
        this.houseId = houseId;
    }
}
