/*
 * Enum singleton; get looks up the bus named plugin_ plus PLUGIN_NAME and casts it to RxBus,
 * passing null through.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;

/**
 * 插件自己的事件总线
 */
public enum PluginBus {
    INSTANCE;

    public RxBus get() {
        return (RxBus) EventApi.getPluginBus("plugin_" + BuildConfig.PLUGIN_NAME);
    }
}
