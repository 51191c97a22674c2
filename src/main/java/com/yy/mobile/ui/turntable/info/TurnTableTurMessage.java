/*
 * A channel message whose public map starts empty, so callers fill it directly.
 */
package com.yy.mobile.ui.turntable.info;

import com.yymobile.core.channel.ChannelMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 转盘头条消息，map 为广播内容（name、red_num、desc、ch_id、left）
 */
public class TurnTableTurMessage extends ChannelMessage {
    public Map<String, String> map = new HashMap<>();
}
