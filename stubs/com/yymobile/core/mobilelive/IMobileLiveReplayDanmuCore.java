// Stand-in for the host's replay danmu core: a core the plug-in implements, called by nothing here.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayDanmuCore {
}
