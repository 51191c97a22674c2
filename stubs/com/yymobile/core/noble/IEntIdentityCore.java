// Stand-in for the host's noble identity core.
package com.yymobile.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;

public interface IEntIdentityCore {
    void queryNobelActFlastLight(long uid);

    void setNobelActFlastLight(long uid, long actId);

    void queryNobleInfoByUids(long uid, ArrayList<Uint32> uids, int optType);
}
