// Stand-in for the host's broadcast item (combo gift, hot ball, red packet).
package com.yymobile.core.messagequeue;

import java.util.HashMap;
import java.util.Map;

public class BCItem {
    public int bcType;
    public int type;
    public int num;
    public int comboNum;
    public long sid;
    public String fromNick;
    public String toNick;
    public Map<String, String> extendInfo = new HashMap<>();
}
