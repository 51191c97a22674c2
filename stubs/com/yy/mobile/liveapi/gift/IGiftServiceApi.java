// Stand-in for the host's gift service API; the plug-in implements it.
package com.yy.mobile.liveapi.gift;

public interface IGiftServiceApi {
}
