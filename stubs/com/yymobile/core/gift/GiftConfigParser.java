// Stand-in for the host's gift configuration: asks the host for a gift's icon.
package com.yymobile.core.gift;

import com.yymobile.core.HostRecorder;

public class GiftConfigParser {

    private static final GiftConfigParser INSTANCE = new GiftConfigParser();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public String getGiftIconPath(int type) {
        return HostRecorder.call(GiftConfigParser.class, "getGiftIconPath", String.class, type);
    }
}
