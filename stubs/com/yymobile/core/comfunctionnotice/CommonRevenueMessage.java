// Stand-in for the host's common revenue notice: its text, icons, background, command and show time (seconds).
package com.yymobile.core.comfunctionnotice;

import com.yymobile.core.HostRecorder;
import com.yymobile.core.channel.ChannelMessage;

public class CommonRevenueMessage extends ChannelMessage {
    public float duration;
    public String command;
    public String leftIconUrl;
    public int leftWidth;
    public int leftHeight;
    public String rightIconUrl;
    public int rightWidth;
    public int rightHeight;
    public String bgImage;
    public int bgWidth;
    public int bgHeight;

    public void sendEventStatistic() {
        HostRecorder.call(CommonRevenueMessage.class, "sendEventStatistic", void.class, command);
    }
}
