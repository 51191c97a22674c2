// Stand-in for the host's event: show the first-charge red dot of a type.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onShowFirstChargeRedhot_EventArgs {
    private final int mType;

    public IGiftUIListener_onShowFirstChargeRedhot_EventArgs(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
