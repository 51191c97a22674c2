// Stand-in for the host's event: the server's answer to a request for users' basic information.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.user.UserInfo;

import java.util.List;

public class IUserClient_onRequestBasicUserInfo_EventArgs {
    private final List<Long> mUserIdList;
    private final List<UserInfo> mUserInfoList;
    private final boolean mIsLocalData;
    private final CoreError mError;
    private final Object mCtx;

    public IUserClient_onRequestBasicUserInfo_EventArgs(List<Long> userIdList, List<UserInfo> userInfoList,
                                                        boolean isLocalData, CoreError error, Object ctx) {
        mUserIdList = userIdList;
        mUserInfoList = userInfoList;
        mIsLocalData = isLocalData;
        mError = error;
        mCtx = ctx;
    }

    public List<Long> getUserIdList() {
        return mUserIdList;
    }

    public List<UserInfo> getUserInfoList() {
        return mUserInfoList;
    }

    public boolean getIsLocalData() {
        return mIsLocalData;
    }

    public CoreError getError() {
        return mError;
    }

    public Object getCtx() {
        return mCtx;
    }
}
