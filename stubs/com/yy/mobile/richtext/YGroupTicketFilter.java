// Stand-in for the host's group-ticket filter: no message is a group ticket here.
package com.yy.mobile.richtext;

public class YGroupTicketFilter {

    public static boolean isYGroupTicketMessage(String message) {
        return false;
    }
}
