// Stand-in for the host's JS API modules: adds the plug-in's methods (HostRecorder keeps the call).
package com.yy.jsapi;

import com.yymobile.core.HostRecorder;

public enum JsApiModuleManager {
    INSTANCE;

    public void addMethod() {
        HostRecorder.call(JsApiModuleManager.class, "addMethod", void.class);
    }
}
