// Stand-in for the host's noble medal of a chat message.
package com.yymobile.core.medal;

public class MedalNobleEntry extends MedalBaseEntry {

    public static final int PARSER_TYPE = 1;

    public int nobleLevel;
    public int vulgarLevel;

    @Override
    public int getParserType() {
        return PARSER_TYPE;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getVulgarLevel() {
        return vulgarLevel;
    }
}
