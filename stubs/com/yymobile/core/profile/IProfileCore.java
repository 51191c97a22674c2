// Stand-in for the host's profile core.
package com.yymobile.core.profile;

public interface IProfileCore {
    void requestProfile(long uid);

    EntUserInfo getCachedProfileInfo(long uid);

    void queryFansNum(long anchorUid);
}
