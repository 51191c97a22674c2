// Stand-in for the server's activity-template protocol messages.
package com.yy.ent.mobile.activitytemplate.dto.pb.nano;

public final class Activity {

    /** An anchor of a new-PK match, and the gift picked for them. */
    public static final class AnchorPickInfo {
        public long aid;
        public String nick = "";
        public String sign = "";
        public long giftType;
    }
}
