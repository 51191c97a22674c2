// Stand-in for the host's core of channel roles.
package com.yymobile.core.role;

import android.app.Activity;

public interface RoleModuleCore {
    void onChannelRolesChangeFeedback(Activity activity, String name);

    void onCommonAuthUnicast(Activity activity);

    void onChannelRolesChange(Activity activity, long uid, int role, boolean isUp);
}
