// Stand-in for the host's event: hide the gift panel now (anim: without its animation).
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideGiftComponentImmediately_EventArgs {
    private final boolean mAnim;

    public IGiftUIListener_onHideGiftComponentImmediately_EventArgs(boolean anim) {
        mAnim = anim;
    }

    public boolean getAnim() {
        return mAnim;
    }
}
