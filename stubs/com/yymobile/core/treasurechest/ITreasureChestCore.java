// Stand-in for the host's treasure chest core: the chest's state from the server, and the click on it.
package com.yymobile.core.treasurechest;

public interface ITreasureChestCore {
    String getImageUrl();

    String getSvgaUrl();

    boolean isOnlyPic();

    boolean hasRollTime();

    void onTreasureChestClick();
}
