// Stand-in for the host's event: the chat input shows or hides.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onShowChatInputBroadcast_EventArgs {
    private final boolean mShowChatInput;
    private boolean mShowEmotion;

    public IChatEmotionClient_onShowChatInputBroadcast_EventArgs(boolean showChatInput) {
        mShowChatInput = showChatInput;
    }

    public IChatEmotionClient_onShowChatInputBroadcast_EventArgs(boolean showChatInput, boolean showEmotion) {
        this(showChatInput);
        mShowEmotion = showEmotion;
    }

    public boolean getShowChatInput() {
        return mShowChatInput;
    }

    public boolean getShowEmotion() {
        return mShowEmotion;
    }
}
