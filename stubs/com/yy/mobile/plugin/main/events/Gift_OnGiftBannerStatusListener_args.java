// Stand-in for the host's event: the gift panel's web banner was shown or removed.
package com.yy.mobile.plugin.main.events;

public class Gift_OnGiftBannerStatusListener_args {
    private final boolean mShown;

    public Gift_OnGiftBannerStatusListener_args(boolean shown) {
        mShown = shown;
    }

    public boolean isShown() {
        return mShown;
    }
}
