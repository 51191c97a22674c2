// Stand-in for the host's template state: its answers are the host's recorder's.
package com.yy.mobile.ui.basicchanneltemplate;

import com.yymobile.core.HostRecorder;

public class Temp {

    public static String getCurrentBussinessId() {
        return HostRecorder.call(Temp.class, "getCurrentBussinessId", String.class);
    }
}
