// Stand-in for the host's private (one-to-one) chat message in a channel.
package com.yymobile.core.channel;

public class ChannelOneChat0neMessage {
    public long formUid;
    public long toUid;
    public String formNickname;
    public String toNickname;
    public String text;
    public boolean isShowYYSafeNotice;
}
