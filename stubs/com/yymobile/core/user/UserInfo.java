// Stand-in for the host's user information.
package com.yymobile.core.user;

public class UserInfo {
    public String nickName;
}
