// Stand-in for the host's event: a consume-task marquee to show.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class ICavalierClient_onComsueTaskMarquee_EventArgs {
    private final long mUid;
    private final int mLevel;
    private final String mNick;
    private final int mNobleLevel;
    private final Map<String, String> mExtendInfo;

    public ICavalierClient_onComsueTaskMarquee_EventArgs(long uid, int level, String nick, int nobleLevel, Map<String, String> extendInfo) {
        mUid = uid;
        mLevel = level;
        mNick = nick;
        mNobleLevel = nobleLevel;
        mExtendInfo = extendInfo;
    }
}
