// Stand-in for the host's state of a join that another app asked for.
package com.yymobile.core.otherAppJoinYY;

public class OtherAPPJoinYYConfig {

    private static final OtherAPPJoinYYConfig INSTANCE = new OtherAPPJoinYYConfig();

    public String flag;
    public String keyUidMark;
    public String keyGameForm;
    public String token;

    public static OtherAPPJoinYYConfig getInstance() {
        return INSTANCE;
    }
}
