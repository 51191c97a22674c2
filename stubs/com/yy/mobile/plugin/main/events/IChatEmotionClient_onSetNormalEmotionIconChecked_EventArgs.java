// Stand-in for the host's event: check or uncheck the normal emoticons.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs {
    private final boolean mIsChecked;

    public IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public boolean getIsChecked() {
        return mIsChecked;
    }
}
