// Stand-in for the host's artist core.
package com.yymobile.core.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Set;

public interface IArtistCore {
    void questArtistSignInfo(int type, Set<Uint32> uids, String context, int needSign, int needLabel, int needGuild, int needLevel);

    void queryUserFansNum(long uid);
}
