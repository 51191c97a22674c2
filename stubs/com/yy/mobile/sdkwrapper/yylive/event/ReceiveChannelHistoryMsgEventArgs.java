// Stand-in for the host's event: the channel's earlier chat texts, asked for by a replay.
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class ReceiveChannelHistoryMsgEventArgs {

    public static class MsgTextChat {
        public long uid;
        public long sid;
        public String nickname;
        public String text;
    }

    public List<MsgTextChat> historyTexts;

    public ReceiveChannelHistoryMsgEventArgs(List<MsgTextChat> historyTexts) {
        this.historyTexts = historyTexts;
    }
}
