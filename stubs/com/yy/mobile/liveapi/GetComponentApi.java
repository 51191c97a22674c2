// Stand-in for the host's API that gives the live room's components; the plug-in implements it.
package com.yy.mobile.liveapi;

public interface GetComponentApi {
}
