// Stand-in for the host's user core.
package com.yymobile.core.user;

import java.util.List;

public interface IUserCore {
    void requestDetailUserInfo(long uid, boolean fromServer);

    UserInfo getCacheUserInfoByUid(long uid);

    /** Asks the server for the users' basic information; answers the ctx that the reply event carries. */
    Object requestBasicUserInfo(List<Long> uids, boolean fromServer);
}
