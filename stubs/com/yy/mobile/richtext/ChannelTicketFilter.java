// Stand-in for the host's channel-ticket filter: a channel ticket is "yy://pd-[sid=<sid>&subid=<subSid>]".
package com.yy.mobile.richtext;

import java.util.regex.Pattern;

public class ChannelTicketFilter {

    static final Pattern TICKET = Pattern.compile("yy://pd-\\[sid=(\\d+)&subid=(\\d+)\\]");

    public static boolean isChannelTicketMessage(String text) {
        return text != null && TICKET.matcher(text).find();
    }
}
