// Stand-in for the host's mobile-live server addresses: the environment they are set for (HostRecorder).
package com.yymobile.core.mobilelive;

import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.HostRecorder;

public class MobileLiveUriProvider {
    public static void init(EnvUriSetting setting) {
        HostRecorder.call(MobileLiveUriProvider.class, "init", void.class, setting);
    }
}
