// Stand-in for the host's public-chat message: who sent it, where, its text and how it shows.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import com.yymobile.core.medal.MedalBaseEntry;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage implements Cloneable {

    public enum ChannelMsgType {
        COMMON_MESSAGE_TYPE, NOTICE_MESSAGE_TYPE, SHARE_MESSAGE_TYPE, SUBSCRIBE_MESSAGE_TYPE, TURE_LOVE_TYPE,
        CUSTOMS_MESSAGE_TYPE
    }

    public long uid;
    public long sid;
    public String nickname;
    public String text;
    public String pureText;
    public SpannableStringBuilder spannable;
    public ChannelMsgType channelMessageType = ChannelMsgType.COMMON_MESSAGE_TYPE;
    public boolean isReplay;
    public int nobleLevel;
    public int vulgarLevel;
    public int priority;
    public Map<Integer, HashMap<Integer, MedalBaseEntry>> medalEntryList = new HashMap<>();
    public Map<String, String> tailMap = new HashMap<>();
    public StringBuilder medals = new StringBuilder();

    /** A copy of the same class, with a spannable of its own. */
    public ChannelMessage getInstanceCopy() {
        try {
            ChannelMessage copy = (ChannelMessage) super.clone();
            copy.spannable = spannable == null ? null : new SpannableStringBuilder(spannable);
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getFormatNick() {
        return nickname == null ? "" : nickname;
    }
}
