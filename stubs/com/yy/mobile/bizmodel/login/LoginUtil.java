// Stand-in for the host's login state: logged out until the host example or a test logs a user in.
package com.yy.mobile.bizmodel.login;

import android.app.AlertDialog;
import android.content.Context;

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

    /** The host's login dialog, here a plain one. */
    public static void showLoginDialog(Context context) {
        new AlertDialog.Builder(context).setMessage("登录").show();
    }

    public static void synchronizeUnionLoginState() {
        HostRecorder.call(LoginUtil.class, "synchronizeUnionLoginState", void.class);
    }
}
