// Stand-in for the host's plug-in config: asks the server for it (HostRecorder keeps the call).
package com.yymobile.core.pluginsconfig;

import com.yymobile.core.HostRecorder;

public class PluginConfigManager {

    private static final PluginConfigManager INSTANCE = new PluginConfigManager();

    public static PluginConfigManager getInstance() {
        return INSTANCE;
    }

    public void requestConfig() {
        HostRecorder.call(PluginConfigManager.class, "requestConfig", void.class);
    }
}
