// Stand-in for the host's plug-in property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    RevenueMarqueSpeed("revenue_marque_speed");

    private final String key;

    PluginPropertyKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
