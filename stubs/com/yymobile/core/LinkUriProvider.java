// Stand-in for the host's links.
package com.yymobile.core;

public class LinkUriProvider {
    public static final String TREASURE_CHEST_ROLL_DIALOG = "yymobile://TreasureChest/RollDialog";
}
