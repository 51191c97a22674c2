// Stand-in for the host's event: open the gift panel (the bag first, if asked).
package com.yymobile.core.gift;

public class ShowGiftCompoentEventArgs {
    public final boolean loadBagFirst;

    public ShowGiftCompoentEventArgs(boolean loadBagFirst) {
        this.loadBagFirst = loadBagFirst;
    }
}
