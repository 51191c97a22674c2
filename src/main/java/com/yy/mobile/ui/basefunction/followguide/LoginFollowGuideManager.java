/*
 * Eager singleton; showFollowGuide posts a show event with the given type on the plugin bus for a
 * listener to act on.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.mobile.plugin.pluginunionlive.PluginBus;

/**
 * 关注引导：载体登记后，发言等时机通知载体显示引导
 */
public class LoginFollowGuideManager {

    private static final LoginFollowGuideManager INSTANCE = new LoginFollowGuideManager();

    public static LoginFollowGuideManager instance() {
        return INSTANCE;
    }

    public void initFollowGuideCarrier(String carrier) {
    }

    public void showFollowGuide(int type) {
        // The show flag passed here is always true.
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(true, type));
    }
}
