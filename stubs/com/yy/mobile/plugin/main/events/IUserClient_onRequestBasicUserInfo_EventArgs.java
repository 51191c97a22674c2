// Stand-in for the host's event: the reply to a request of users' basic information.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

import java.util.List;

public class IUserClient_onRequestBasicUserInfo_EventArgs {
    private final List<UserInfo> mUserInfoList;
    private final Object mCtx;

    public IUserClient_onRequestBasicUserInfo_EventArgs(List<UserInfo> userInfoList, Object ctx) {
        mUserInfoList = userInfoList;
        mCtx = ctx;
    }

    public List<UserInfo> getUserInfoList() {
        return mUserInfoList;
    }

    public Object getCtx() {
        return mCtx;
    }
}
