/*
 * Data-free signal that the app has returned to the foreground.
 */
package com.mivivel.smart.heatpump.model.event;

/**
 * app切换到前台时发出的通知
 * */
public class AppEnterForegroundEvent {
    public AppEnterForegroundEvent() {
    }
}
