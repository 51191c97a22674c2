// Stand-in for the host's plug-in render API; the plug-in implements it.
package com.yy.mobile.liveapi.plugins;

public interface IPluginRenderApi {
}
