// Stand-in for the host's noble identity API; the plug-in implements it.
package com.yy.mobile.liveapi.noble;

public interface EntIdentityApi {
}
