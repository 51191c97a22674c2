package com.duowan.mobile.entlive.events;

/**
 * 广告更新
 */
public class IAdvertisementClient_updateAd_EventArgs {
}
