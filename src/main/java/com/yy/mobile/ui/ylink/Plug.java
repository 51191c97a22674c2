/*
 * Logs a step with the caller's simple class name and a type; a null who throws.
 */
package com.yy.mobile.ui.ylink;

import com.yy.mobile.util.log.MLog;

/**
 * 进频道流程的打点日志
 */
public class Plug {
    private static final String TAG = "Plug";

    public static void i(String step, Object who, int type) {
        MLog.info(TAG, "%s: %s, %d", step, who.getClass().getSimpleName(), type);
    }
}
