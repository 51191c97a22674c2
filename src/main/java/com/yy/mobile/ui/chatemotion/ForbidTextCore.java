/*
 * Callbacks for channel mute events: muting one user, a broadcast of a mute with its type and
 * admin, and muting the whole channel, each keyed by top and sub channel ids.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;

/**
 * 频道禁言相关的提示
 */
public interface ForbidTextCore {
    void onDisableText(Context context, long topSid, long subSid, long uid, boolean disableText);

    void onDisableTextBroadcast(Context context, long topSid, long subSid, long uid, int type, long admin, boolean disableText);

    void onDisableAllText(Context context, long topSid, long subSid, long uid, boolean disableAllText);
}
