// Stand-in for the host's talent-scout state: the scout, the talent on the link, and the talent's signature.
package com.yymobile.core.talentscout;

public class TalentScoutInfo {
    public String scoutName;
    public long scoutUid;
    public long scoutTopid;
    public long scoutSubid;
    public String talentName;
    public long talentUid;
    public long talentTopid;
    public long talentSubid;
    public String signature;
}
