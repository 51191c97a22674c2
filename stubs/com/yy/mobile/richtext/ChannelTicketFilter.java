// Stand-in for the host's channel-ticket filter: no message is a channel ticket here.
package com.yy.mobile.richtext;

public class ChannelTicketFilter {

    public static boolean isChannelTicketMessage(String message) {
        return false;
    }
}
