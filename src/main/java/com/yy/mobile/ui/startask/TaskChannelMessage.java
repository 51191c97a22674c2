/*
 * Channel message for task marquee entries, carrying a kind, a level, a display time and a string
 * map of extra details.
 */
package com.yy.mobile.ui.startask;

import com.yymobile.core.channel.ChannelMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务跑马灯消息：跑骚、贡献榜第一、频道PK，其余为消费任务
 */
public class TaskChannelMessage extends ChannelMessage {

    public enum MessageType {
        PaoSao, Contribution, channelPK
    }

    public MessageType type;
    public int level;
    /** 展示时长（毫秒） */
    public int time;
    /**
     * Starts as an empty HashMap, so readers can look up keys without a null check unless it is
     * reassigned.
     */
    public Map<String, String> extendInfo = new HashMap<>();

    public int getLevel() {
        return level;
    }

    public int getTime() {
        return time;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
