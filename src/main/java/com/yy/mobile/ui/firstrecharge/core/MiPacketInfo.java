package com.yy.mobile.ui.firstrecharge.core;

import java.util.Map;

/**
 * PK首充礼包的消息：result 0 为礼包已开始；messageType 1 为领取结果，结果页地址由配置下发；
 * result 1 且 messageType 2 为失败，extendInfo 带 errmsg
 */
public class MiPacketInfo {
    public static String PkPacketResultWebUrl = "";

    public int messageType;
    public int result;
    public Map<String, Object> extendInfo;
}
