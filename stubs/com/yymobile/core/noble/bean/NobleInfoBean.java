// Stand-in for the host's noble information of the logged-in user.
package com.yymobile.core.noble.bean;

public class NobleInfoBean {
    public int type;
    public int isOldNoble;
    public int isOldNobleExpired;
    public int level;
    public int expNoble;
}
