package com.duowan.mobile.entlive.events;

/**
 * 直播场次返回
 */
public class IRichTopClient_onQueryLiveCountRsp_EventArgs {
}
