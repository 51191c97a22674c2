// Stand-in for the host's event: the chat plug-in menu opens or closes.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatPluginSwitch_EventArgs {
    private final boolean mChatPluginSwitch;

    public IChatEmotionClient_onChatPluginSwitch_EventArgs(boolean chatPluginSwitch) {
        mChatPluginSwitch = chatPluginSwitch;
    }

    public boolean getChatPluginSwitch() {
        return mChatPluginSwitch;
    }
}
