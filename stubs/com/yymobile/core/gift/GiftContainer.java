// Stand-in for the host's gift state of the user, as the gift core keeps it; the host's recording stand-in answers it.
package com.yymobile.core.gift;

public interface GiftContainer {

    GiftConfigParser.FreeGiftConfigItem getFirstSendGift();

    int getFreeGiftAvailabelInterval();

    int getFreeGiftMaxCountDown();
}
