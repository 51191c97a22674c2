// Stand-in for the host's login state: logged out until the host example or a test logs a user in.
package com.yy.mobile.bizmodel.login;

import com.yymobile.core.HostRecorder;

public class LoginUtil {

    private static long sUid;

    public static void logIn(long uid) {
        sUid = uid;
    }

    public static boolean isLogined() {
        return sUid > 0;
    }

    public static long getUid() {
        return sUid;
    }

    public static void synchronizeUnionLoginState() {
        HostRecorder.call(LoginUtil.class, "synchronizeUnionLoginState", void.class);
    }
}
