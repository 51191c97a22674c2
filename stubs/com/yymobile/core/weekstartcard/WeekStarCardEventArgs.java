// Stand-in for the host's event: whether the user has a week-star card gift (1 yes, 2 as the red dots were seen).
package com.yymobile.core.weekstartcard;

public class WeekStarCardEventArgs {
    private final int mHasWeekCardGift;

    public WeekStarCardEventArgs(int hasWeekCardGift) {
        mHasWeekCardGift = hasWeekCardGift;
    }

    public int hasWeekCardGift() {
        return mHasWeekCardGift;
    }
}
