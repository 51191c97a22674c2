// Stand-in for the host's talent-scout core: the channel's talent-scout state.
package com.yymobile.core.talentscout;

public interface ITalentScoutCore {
    boolean isTalentScoutChannel();

    boolean isTalentScoutAnchorChannel();

    boolean isTalentScoutMode();

    TalentScoutInfo getCurrentTalentScoutState();
}
