// Stand-in for the host's web addresses of the live room, and the server environment they are set for (the
// setting is kept by HostRecorder).
package com.yymobile.core.mobilelive;

import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.HostRecorder;

public class MobileLiveUriProvider {
    public static final String NOBLE_PERSONER_CENTER_URL = "https://web.yy.com/noble/personal-center.html";
    public static final String NOBLE_INFO_CENTER_URL = "https://web.yy.com/noble/info-center.html";

    public static void init(EnvUriSetting setting) {
        HostRecorder.call(MobileLiveUriProvider.class, "init", void.class, setting);
    }
}
