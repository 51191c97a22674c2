// Stand-in for the host's entertainment protocol core: sends a request to the server and gives its reply.
package com.yymobile.core.ent;

import io.reactivex.Single;

public interface IEntCore {
    <Req, Resp> Single<Resp> sendAsSingle(Req req);

    IEntClient.SvcConnectState getSvcConnectState();
}
