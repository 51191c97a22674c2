// Stand-in for the host's week-star card core: the card's gift query and whether its red dots were seen.
package com.yymobile.core.weekstartcard;

public interface IWeekStarCardCore {
    void queryWeekCardGift();

    boolean isFirstShownWeekCardRedPoint();

    boolean isFirstShownWeekCardMoreRedPoint();

    void ensureFirstShownWeekCardRedPoint();

    void ensureFirstShownWeekCardMoreRedPoint();
}
