/*
 * Carries developer mode's new on/off state in the public enable field.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * 开启/关闭开发者模式
 * */
public class DeveloperModeEvent {
    public boolean enable = false;

    public DeveloperModeEvent(boolean enable) {
        this.enable = enable;
    }
}
