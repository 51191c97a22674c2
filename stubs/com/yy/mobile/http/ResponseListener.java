// Stand-in for the host's HTTP listeners: a reply.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
