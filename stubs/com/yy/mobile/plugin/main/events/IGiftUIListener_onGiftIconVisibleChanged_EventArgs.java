// Stand-in for the host's event: the gift button was shown or hidden.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftIconVisibleChanged_EventArgs {
    private final boolean mVisible;

    public IGiftUIListener_onGiftIconVisibleChanged_EventArgs(boolean visible) {
        mVisible = visible;
    }

    public boolean getVisible() {
        return mVisible;
    }
}
