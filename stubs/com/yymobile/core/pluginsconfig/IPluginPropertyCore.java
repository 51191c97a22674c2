// Stand-in for the host's plug-in property core: the host's configuration values.
package com.yymobile.core.pluginsconfig;

public interface IPluginPropertyCore {
    float getCustomerConfig(String key, float defaultValue);

    Object getCustomerConfig(String key, Object defaultValue);
}
