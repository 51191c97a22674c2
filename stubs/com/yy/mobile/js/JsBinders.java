// Stand-in for the host's JS bridge: loads a plug-in's generated JS binders (HostRecorder keeps the call).
package com.yy.mobile.js;

import com.yymobile.core.HostRecorder;

public enum JsBinders {
    INSTANCE;

    public void initPlugin(Object plugin) {
        HostRecorder.call(JsBinders.class, "initPlugin", void.class, plugin);
    }
}
