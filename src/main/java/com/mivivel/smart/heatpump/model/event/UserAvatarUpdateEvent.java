/*
 * Data-free signal that the user's avatar has been updated.
 */
package com.mivivel.smart.heatpump.model.event;

/** 更新用户头像 */
public class UserAvatarUpdateEvent {
    public UserAvatarUpdateEvent() {
    }
}
