// Stand-in for the host's links.
package com.yymobile.core;

public class LinkUriProvider {
    public static final String TREASURE_CHEST_ROLL_DIALOG = "yymobile://TreasureChest/RollDialog";
    /** The page on the moral-quality (character) value. */
    public static final String LINK_CHARACTER_VALUE_URL = "https://web.yy.com/character_value/index.html";
}
