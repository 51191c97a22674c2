// Stand-in for the host's event: an admin removed the user from the mic order.
package com.yymobile.core.basechannel.event;

public class ChannelMicKickEvent {
    private final long mAdminUid;

    public ChannelMicKickEvent(long adminUid) {
        mAdminUid = adminUid;
    }

    public long getAdminUid() {
        return mAdminUid;
    }
}
