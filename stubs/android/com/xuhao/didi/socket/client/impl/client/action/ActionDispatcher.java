// Stand-in for OkSocket's ActionDispatcher (not served here): holds the Runnable type a callback is wrapped in before it is handed to the callback thread.
package com.xuhao.didi.socket.client.impl.client.action;

public class ActionDispatcher {
    /** One adapter callback, ready to run on whatever thread the options choose. */
    public abstract static class ActionRunnable implements Runnable {
    }
}
