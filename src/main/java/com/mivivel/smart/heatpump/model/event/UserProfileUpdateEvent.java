/*
 * Data-free signal that the user's profile has been updated.
 */
package com.mivivel.smart.heatpump.model.event;

/** 更新用户资料 */
public class UserProfileUpdateEvent {
    public UserProfileUpdateEvent() {
    }
}
