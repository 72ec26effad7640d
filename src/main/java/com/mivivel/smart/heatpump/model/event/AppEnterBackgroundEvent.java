/*
 * Data-free signal that the app has moved to the background.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * app切换到后台时发出的通知
 * */
public class AppEnterBackgroundEvent {
    public AppEnterBackgroundEvent() {
    }
}
