// Stand-in for the host's HTTP listeners: a failed request.
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
