package com.duowan.mobile.entlive.events;

/**
 * 被踢出当前频道
 */
public class IChannelLinkClient_onCurrentChannelKickoff_EventArgs {
}
