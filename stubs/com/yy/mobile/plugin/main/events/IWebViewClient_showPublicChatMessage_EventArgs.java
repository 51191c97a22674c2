// Stand-in for the host's event: a web page asks to show a notice in the public chat.
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_showPublicChatMessage_EventArgs {
    private final long mUid;
    private final String mNick;
    private final String mContent;

    public IWebViewClient_showPublicChatMessage_EventArgs(long uid, String nick, String content) {
        mUid = uid;
        mNick = nick;
        mContent = content;
    }

    public long getUid() {
        return mUid;
    }

    public String getNick() {
        return mNick;
    }

    public String getContent() {
        return mContent;
    }
}
