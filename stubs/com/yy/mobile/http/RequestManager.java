// Stand-in for the host's HTTP request service: each request is kept by HostRecorder with its listeners, and a
// test answers it by calling one of them.
package com.yy.mobile.http;

import com.yymobile.core.HostRecorder;

public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager instance() {
        return INSTANCE;
    }

    public void submitStringQueryRequest(String url, ResponseListener<String> listener,
                                         ResponseErrorListener errorListener) {
        HostRecorder.call(RequestManager.class, "submitStringQueryRequest", Void.class, url, listener, errorListener);
    }
}
