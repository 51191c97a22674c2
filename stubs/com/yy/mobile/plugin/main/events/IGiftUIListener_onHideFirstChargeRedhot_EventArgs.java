// Stand-in for the host's event: hide the first-charge red dot of a type.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideFirstChargeRedhot_EventArgs {
    private final int mType;

    public IGiftUIListener_onHideFirstChargeRedhot_EventArgs(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
