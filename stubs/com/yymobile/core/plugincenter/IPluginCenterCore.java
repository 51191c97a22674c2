// Stand-in for the host's plug-in center core.
package com.yymobile.core.plugincenter;

import java.util.Map;

public interface IPluginCenterCore {
    Map<Long, PluginInfo.AuthorityInfo> getUserInfos();

    void clearData();
}
