// Stand-in for the host's plug-in property core: the configuration the host gives the plug-ins.
package com.yymobile.core.pluginsconfig;

public interface IPluginPropertyCore {
    Object getCustomerConfig(String key, Object defaultValue);
}
