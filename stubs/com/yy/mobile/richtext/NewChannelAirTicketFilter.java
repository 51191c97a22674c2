// Stand-in for the host's air-ticket filter: the channel tickets of a text, with their place and channel.
package com.yy.mobile.richtext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class NewChannelAirTicketFilter {

    public interface AirSpanClickListener {
        void onSpanClick(long sid, long subSid);
    }

    public static class ChannelTicketInfo {
        public int start;
        public int end;
        public long sid;
        public long subSid;
    }

    public static List<ChannelTicketInfo> parseChannelTicket(String text) {
        List<ChannelTicketInfo> infos = new ArrayList<>();
        Matcher m = ChannelTicketFilter.TICKET.matcher(text);
        while (m.find()) {
            ChannelTicketInfo info = new ChannelTicketInfo();
            info.start = m.start();
            info.end = m.end();
            info.sid = Long.parseLong(m.group(1));
            info.subSid = Long.parseLong(m.group(2));
            infos.add(info);
        }
        return infos;
    }
}
