// Stand-in for the host's event: the server's flash lights of a user.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.noble.NobleProtocol;

public class IEntIdentityClient_onNobelActFlastLightRsp_EventArgs {
    private final NobleProtocol.PMobNobelActFlastLightRsp mRsp;

    public IEntIdentityClient_onNobelActFlastLightRsp_EventArgs(NobleProtocol.PMobNobelActFlastLightRsp rsp) {
        mRsp = rsp;
    }

    public NobleProtocol.PMobNobelActFlastLightRsp getRsp() {
        return mRsp;
    }
}
