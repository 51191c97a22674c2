// Stand-in for the host's noble identity: the user's growth card and flash lights as the host keeps them (the host
// fills them from its server); its methods are host calls that HostRecorder answers.
package com.yymobile.core.noble;

import com.yymobile.core.HostRecorder;

public class EntIdentity {

    public static NobleGrowthInfo currentNobleGrowthInfo = new NobleGrowthInfo();
    public static NobleProtocol.PMobNobelActFlastLightRsp pMobNobelActFlastLightRsp;

    public enum WebEntry {
        open_noble, channelNobleRecharge, noble_center, ture_love_new_web
    }

    /** The logged-in user's noble level, and the last one when it has run out. */
    public static class UserNobleInfo {
        public static int level;
        public static int actNobleType;
    }

    public static class NobleGrowthInfo {
        public String nick;
        public String sex;
        public String cardImgUri;
        public String portriatUrl;
        public String jifen;
        public long curHonour;
        public long goalHonour;
        public long honourLevel;
        public int nobelLevel;
        public long nobleEndTime;
        public int hasHonourCap;
        public boolean hasSeat;
        public long curLevelHonour;
        public int levelUpgradeType;
    }

    public static boolean isNobleOverDue() {
        return HostRecorder.call(EntIdentity.class, "isNobleOverDue", boolean.class);
    }

    public static boolean isEffectiveNoble() {
        return HostRecorder.call(EntIdentity.class, "isEffectiveNoble", boolean.class);
    }

    public static boolean isNobleOpen() {
        return HostRecorder.call(EntIdentity.class, "isNobleOpen", boolean.class);
    }

    public static String getOverDueDateString() {
        return HostRecorder.call(EntIdentity.class, "getOverDueDateString", String.class);
    }

    public static String appendUrlParams(WebEntry entry, long topMicId, long topSid, long subSid, long uid) {
        return HostRecorder.call(EntIdentity.class, "appendUrlParams", String.class, entry, topMicId, topSid, subSid, uid);
    }

    public static String appendTreasureUrlParams(WebEntry entry, long toUid, long topSid, long subSid, long uid) {
        return HostRecorder.call(EntIdentity.class, "appendTreasureUrlParams", String.class, entry, toUid, topSid, subSid, uid);
    }

    public static String appendWeekStarParams() {
        return HostRecorder.call(EntIdentity.class, "appendWeekStarParams", String.class);
    }
}
