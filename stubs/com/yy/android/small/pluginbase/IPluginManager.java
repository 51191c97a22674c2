// Stand-in for the host's plug-in framework (Small): the manager that loads the plug-ins.
package com.yy.android.small.pluginbase;

public interface IPluginManager {
}
