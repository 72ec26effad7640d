/*
 * Carries no data; the event type alone signals an accepted invitation.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * 同意邀请
 * */
public class AgreeInviteEvent {
    public AgreeInviteEvent() {
    }
}
