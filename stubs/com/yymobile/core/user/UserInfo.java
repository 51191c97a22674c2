// Stand-in for the host's user information.
package com.yymobile.core.user;

public class UserInfo {
    public String nickName;
    public String reserve1;
    public int iconIndex;
    public String iconUrl;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public String iconUrl_640_640;
    public Gender gender;
}
