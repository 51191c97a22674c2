// Stand-in for the host's event: the server set a flash light.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.noble.NobleProtocol;

public class IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs {
    private final NobleProtocol.PMobSetNobelActFlastLightRsp mRsp;

    public IEntIdentityClient_onSetNobelActFlastLightRsp_EventArgs(NobleProtocol.PMobSetNobelActFlastLightRsp rsp) {
        mRsp = rsp;
    }

    public NobleProtocol.PMobSetNobelActFlastLightRsp getRsp() {
        return mRsp;
    }
}
