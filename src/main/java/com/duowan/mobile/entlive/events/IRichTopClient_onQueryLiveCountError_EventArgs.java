package com.duowan.mobile.entlive.events;

/**
 * 直播场次查询失败
 */
public class IRichTopClient_onQueryLiveCountError_EventArgs {
}
