// Stand-in for the host's group-ticket filter: a group ticket is "yy://yg-[gid=<group id>]".
package com.yy.mobile.richtext;

import java.util.regex.Pattern;

public class YGroupTicketFilter {

    private static final Pattern TICKET = Pattern.compile("yy://yg-\\[gid=(\\d+)\\]");

    public static boolean isYGroupTicketMessage(String text) {
        return text != null && TICKET.matcher(text).find();
    }
}
