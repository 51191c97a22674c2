// Stand-in for the host's answer to a public chat message that was refused: the reason and its properties.
package com.yy.mobile.liveapi.basechannel;

import java.util.Map;

public class TextChatSvcResult {
    public int reason;
    public Map<Integer, byte[]> props;
}
