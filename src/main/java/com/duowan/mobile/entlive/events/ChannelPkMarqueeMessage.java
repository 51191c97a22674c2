/*
 * Immutable event wrapping one TaskChannelMessage; the reference is fixed at construction and may
 * be null.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

/**
 * 频道PK 跑马灯
 */
public class ChannelPkMarqueeMessage {
    public final TaskChannelMessage message;

    public ChannelPkMarqueeMessage(TaskChannelMessage message) {
        this.message = message;
    }
}
