/*
 * Activity that adds only a public string key to its base behaviour.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.ui.BasePluginEntLiveActivity;

/**
 * 回放结束后的离开页
 */
public class MobileLiveReplayLeaveActivity extends BasePluginEntLiveActivity {
    public static final String MOBILE_LIVE_LEAVE_INFO_KEY = "mobile_live_leave_info_key";
}
