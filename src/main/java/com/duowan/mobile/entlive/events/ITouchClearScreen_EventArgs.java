/*
 * Event carrying one boolean flag, set in the constructor and read back through getCleanSceen.
 */
package com.duowan.mobile.entlive.events;

/**
 * 清屏状态变化
 */
public class ITouchClearScreen_EventArgs {
    private final boolean mCleanSceen;

    public ITouchClearScreen_EventArgs(boolean cleanSceen) {
        mCleanSceen = cleanSceen;
    }

    public boolean getCleanSceen() {
        return mCleanSceen;
    }
}
