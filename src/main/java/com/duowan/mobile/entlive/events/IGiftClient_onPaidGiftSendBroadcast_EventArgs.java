package com.duowan.mobile.entlive.events;

/**
 * 频道内付费礼物的广播
 */
public class IGiftClient_onPaidGiftSendBroadcast_EventArgs {
}
