// Stand-in for the host's tail-light medal of a chat message.
package com.yymobile.core.medal;

public class MedalTailEntry extends MedalBaseEntry {

    public static final int PARSER_TYPE = 5;

    public int userMedalWallMaxPriorityId;

    @Override
    public int getParserType() {
        return PARSER_TYPE;
    }

    public int getUserMedalWallMaxPriorityId() {
        return userMedalWallMaxPriorityId;
    }
}
