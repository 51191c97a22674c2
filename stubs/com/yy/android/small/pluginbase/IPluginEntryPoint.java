// Stand-in for the host's plug-in framework (Small): what the host calls on a plug-in's entry point.
package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface IPluginEntryPoint {
    void initialize(IPluginManager manager);

    void mainEntry(Intent intent, Activity context, ViewGroup root);

    void terminate(IPluginManager manager);

    IPluginManager pluginManager();
}
