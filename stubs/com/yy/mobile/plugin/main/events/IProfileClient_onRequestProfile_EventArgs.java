// Stand-in for the host's event: the server answered a user's profile.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.EntUserInfo;

public class IProfileClient_onRequestProfile_EventArgs {
    private final EntUserInfo mInfo;

    public IProfileClient_onRequestProfile_EventArgs(EntUserInfo info) {
        mInfo = info;
    }

    public EntUserInfo getInfo() {
        return mInfo;
    }
}
