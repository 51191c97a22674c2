// Stand-in for the host's server environment setting (answered by HostRecorder).
package com.yymobile.core;

public class EnvUriSetting {
    public static EnvUriSetting getUriSetting() {
        return HostRecorder.call(EnvUriSetting.class, "getUriSetting", EnvUriSetting.class);
    }
}
