// Stand-in for the host's user information.
package com.yymobile.core.user;

public class UserInfo {
    public String nickName;
    public String reserve1;
    public int iconIndex;
    public String iconUrl;
    public String iconUrl_100_100;
    public Gender gender;
}
