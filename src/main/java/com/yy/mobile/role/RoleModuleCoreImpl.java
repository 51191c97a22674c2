/*
 * Handles three channel-role callbacks and is registered under RoleModuleCore through
 * DartsRegister; each callback only writes an info log with its arguments and changes no state.
 */
package com.yy.mobile.role;

import android.app.Activity;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.role.RoleModuleCore;

/**
 * 频道角色变化处理
 */
@DartsRegister(dependent = RoleModuleCore.class)
public class RoleModuleCoreImpl implements RoleModuleCore {

    /**
     * Log tag shared by all three callbacks.
     */
    private static final String TAG = "RoleModuleCoreImpl";

    @Override
    public void onChannelRolesChangeFeedback(Activity activity, String name) {
        MLog.info(TAG, "onChannelRolesChangeFeedback name = %s", name);
    }

    @Override
    public void onCommonAuthUnicast(Activity activity) {
        MLog.info(TAG, "onCommonAuthUnicast");
    }

    @Override
    public void onChannelRolesChange(Activity activity, long uid, int role, boolean isUp) {
        MLog.info(TAG, "onChannelRolesChange uid = %d role = %d isUp = %b", uid, role, isUp);
    }
}
