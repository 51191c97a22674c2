// Stand-in for the host's plug-in names: the live plug-in's name and package.
package com.yy.mobile.plugin

object PluginHelper {
    val plugin_live = Pair("pluginunionlive", "com.yy.mobile.plugin.pluginunionlive")
}
