package com.duowan.mobile.entlive.events;

/**
 * 当前用户上麦开播(连麦), 视频切到主播模式
 */
public class IChannelLinkClient_onPowerUserOpenMic_EventArgs {
}
