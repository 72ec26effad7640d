/*
 * Base for dynamic-proxy handlers that wrap an ApiService: subclasses implement invoke and can
 * delegate calls to proxyObject.
 */
package com.mivivel.smart.retrofit.retrofit;

import java.lang.reflect.InvocationHandler;

public abstract class ApiProxyHandler implements InvocationHandler {
    protected ApiService proxyObject;

    public ApiProxyHandler(ApiService proxyObject) {
        this.proxyObject = proxyObject;
    }
}
