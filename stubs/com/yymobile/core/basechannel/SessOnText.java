// Stand-in for the host's chat text received in the channel.
package com.yymobile.core.basechannel;

public class SessOnText {
    public long uid;
    public long subSid;
    public String nickname;
    public String text;
}
