// Stand-in for the host's channel-role icons: the host keeps the call and gives no icon unless a test sets one.
package com.yymobile.core.role;

import android.graphics.drawable.Drawable;

import com.yymobile.core.HostRecorder;

public class RoleMobuleUtil {

    public static Drawable getModuleDrawable(long uid) {
        return HostRecorder.call(RoleMobuleUtil.class, "getModuleDrawable", Drawable.class, uid);
    }
}
