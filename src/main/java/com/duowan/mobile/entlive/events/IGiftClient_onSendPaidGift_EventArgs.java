package com.duowan.mobile.entlive.events;

/**
 * 付费礼物已送出
 */
public class IGiftClient_onSendPaidGift_EventArgs {
}
