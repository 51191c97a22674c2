// Stand-in for the host's event: a user's noble honour changed.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.noble.NobleProtocol;

public class IEntIdentityClient_onNobleHonourChanged_EventArgs {
    private final NobleProtocol.PMobNobelCardHonour mRsp;

    public IEntIdentityClient_onNobleHonourChanged_EventArgs(NobleProtocol.PMobNobelCardHonour rsp) {
        mRsp = rsp;
    }

    public NobleProtocol.PMobNobelCardHonour getRsp() {
        return mRsp;
    }
}
