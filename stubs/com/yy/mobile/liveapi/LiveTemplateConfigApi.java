// Stand-in for the host's live-template config API; the plug-in implements it.
package com.yy.mobile.liveapi;

public interface LiveTemplateConfigApi {
}
