// Stand-in for the host's event that a plug-in's entry is ready.
package com.yy.mobile.plugin;

public class PluginEntryEvent {
    public final String pluginId;
    public final boolean isReady;

    public PluginEntryEvent(String pluginId, boolean isReady) {
        this.pluginId = pluginId;
        this.isReady = isReady;
    }
}
