package com.duowan.mobile.entlive.events;

/**
 * 广告移除
 */
public class IAdvertisementClient_removeAd_EventArgs {
}
