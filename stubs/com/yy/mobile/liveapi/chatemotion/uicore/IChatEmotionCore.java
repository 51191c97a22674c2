// Stand-in for the host's chat core.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    /** Shows a notice in the public chat. */
    void sendNoticeToFair(String notice);

    void requestHistoryMsg(long topSid, long subSid);
}
