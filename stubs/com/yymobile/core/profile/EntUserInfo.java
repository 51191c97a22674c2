// Stand-in for the host's user profile.
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public int userType;
}
