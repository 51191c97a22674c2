// Stand-in for the host's gift state of the user, as the gift core keeps it; the host's recording stand-in answers it.
package com.yymobile.core.gift;

import java.util.List;

public interface GiftContainer {

    /** The free props the user owns, as the bag lists them. */
    List<GiftConfigParser.FreeGiftConfigItem> getFreePropsList();

    GiftConfigParser.FreeGiftConfigItem getFirstSendGift();

    int getFreeGiftAvailabelInterval();

    int getFreeGiftMaxCountDown();
}
