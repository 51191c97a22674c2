// Stand-in for the host's event: a moral-quality (type C) violation notice.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onTypeCViolationNotice_EventArgs {
    private final String mNoticeInfo;

    public IChatEmotionClient_onTypeCViolationNotice_EventArgs(String noticeInfo) {
        mNoticeInfo = noticeInfo;
    }

    public String getNoticeInfo() {
        return mNoticeInfo;
    }
}
