// Stand-in for the host's screen-rotation API; the plug-in implements it.
package com.yy.mobile.liveapi;

public interface ScreenRotationApi {
}
