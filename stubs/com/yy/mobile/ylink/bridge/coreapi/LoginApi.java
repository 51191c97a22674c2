// Stand-in for the host's login API.
package com.yy.mobile.ylink.bridge.coreapi;

public interface LoginApi {
    boolean isLogined();
}
