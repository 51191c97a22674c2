// Stand-in for the host's user core.
package com.yymobile.core.user;

public interface IUserCore {
    void requestDetailUserInfo(long uid, boolean fromServer);

    UserInfo getCacheUserInfoByUid(long uid);
}
