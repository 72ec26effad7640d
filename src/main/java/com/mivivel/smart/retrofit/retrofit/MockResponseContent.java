/*
 * Default mock-body provider that returns no content for any request.
 */
package com.mivivel.smart.retrofit.retrofit;

import okhttp3.Request;

public class MockResponseContent {
    public String getMockResponseContent(Request request) {
        return null;
    }
}
