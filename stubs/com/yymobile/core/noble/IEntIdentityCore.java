// Stand-in for the host's noble identity core.
package com.yymobile.core.noble;

public interface IEntIdentityCore {
    void queryNobelActFlastLight(long uid);

    void setNobelActFlastLight(long uid, long actId);
}
