// Stand-in for the host's true-love (guard group) medal of a chat message.
package com.yymobile.core.medal;

public class MedalTrueLoveEntry extends MedalBaseEntry {

    public static final int PARSER_TYPE = 2;

    public boolean isCBA;
    public int trueLoveLevel;
    public String treasureGroupMedalName;
    public String treasureGroupLevelV2;
    public String treasureFansLevelV2;
    public String treasureBgUrlV2MO;

    @Override
    public int getParserType() {
        return PARSER_TYPE;
    }
}
