// Stand-in for the host's plug-in framework (Small): its plug-in manager.
package com.yy.android.small.plugin;

import com.yy.android.small.pluginbase.IPluginManager;

public enum PluginManager implements IPluginManager {
    INSTANCE
}
