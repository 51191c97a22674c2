/*
 * A ChannelMessage for a queued noble shout. It carries the text, the custom view name and
 * parameters, and how long to show it in milliseconds.
 */
package com.yy.mobile.ui.noble;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 排队中的贵族喊话
 */
public class NobleShoutingQueueBean extends ChannelMessage {
    public String msg;
    public String customView;
    public String customParams;
    /** 展示时长（毫秒） */
    public int time;

    public int getTime() {
        return time;
    }
}
