// Stand-in for the host's entertainment protocol core: sends a request to the server and gives its reply.
package com.yymobile.core.ent;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface IEntCore {
    <Req, Resp> Single<Resp> sendAsSingle(Req req);

    <Req, Resp> Flowable<Resp> sendAsFlowable(Class<Resp> type, Req req, DefaultEntRetryPolicy policy);

    IEntClient.SvcConnectState getSvcConnectState();
}
