// Stand-in for the host's plug-in center API; the plug-in implements it.
package com.yymobile.liveapi.plugincenter;

public interface PluginCenterApi {
}
