// Stand-in for the host's event: bounce the gift button (type 1: then show its red dot).
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_showGiftIconAnim_EventArgs {
    private final int mType;

    public IGiftUIListener_showGiftIconAnim_EventArgs(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
