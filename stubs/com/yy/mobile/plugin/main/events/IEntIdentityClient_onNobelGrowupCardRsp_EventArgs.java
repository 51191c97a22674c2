// Stand-in for the host's event: the server's growth card of a user.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.noble.NobleProtocol;

public class IEntIdentityClient_onNobelGrowupCardRsp_EventArgs {
    private final NobleProtocol.PMobNobelGrowupCardRsp mRsp;

    public IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(NobleProtocol.PMobNobelGrowupCardRsp rsp) {
        mRsp = rsp;
    }

    public NobleProtocol.PMobNobelGrowupCardRsp getRsp() {
        return mRsp;
    }
}
