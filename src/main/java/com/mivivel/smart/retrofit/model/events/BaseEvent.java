package com.mivivel.smart.retrofit.model.events;

/**
 * Base of the session events the network layer posts on RxBus.
 */
public class BaseEvent {
}
