// Stand-in for the host's entertainment protocol client: the service connection's states.
package com.yymobile.core.ent;

public interface IEntClient {
    enum SvcConnectState {
        STATE_READY
    }
}
