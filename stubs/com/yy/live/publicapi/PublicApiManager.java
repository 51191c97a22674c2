// Stand-in for the host's public API of the live room: its answers are the host's recorder's.
package com.yy.live.publicapi;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yymobile.core.HostRecorder;

public class PublicApiManager {

    /** The state of the room's gift button. */
    public static IGiftServiceApi.GiftIconState giftIconState = IGiftServiceApi.GiftIconState.gift;

    /** The user the room's gifts go to. */
    public static long getToUid() {
        return HostRecorder.call(PublicApiManager.class, "getToUid", long.class);
    }
}
