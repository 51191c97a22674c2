// Stand-in for the host's chat core.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    void requestHistoryMsg(long topSid, long subSid);
}
