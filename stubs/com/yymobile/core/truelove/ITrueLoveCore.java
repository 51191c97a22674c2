// Stand-in for the host's true-love core.
package com.yymobile.core.truelove;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;

public interface ITrueLoveCore {
    void queryTreasureInfosByUid(ArrayList<Uint32> uids, int type);
}
