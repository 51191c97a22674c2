// Stand-in for the host's plug-in authority requests: a server call, kept by the host.
package com.yymobile.core.plugincenter;

import com.yymobile.core.HostRecorder;

public class AuthorityUtil {

    public static void requestGetOwUserList() {
        HostRecorder.call(AuthorityUtil.class, "requestGetOwUserList", void.class);
    }
}
