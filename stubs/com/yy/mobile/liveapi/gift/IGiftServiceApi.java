// Stand-in for the host's gift API (the plug-in implements it): the states of the live room's gift button.
package com.yy.mobile.liveapi.gift;

public interface IGiftServiceApi {

    enum GiftIconState {
        gift, pkgift, pkfirstcharge, arenagiftred, arenagiftbule
    }
}
