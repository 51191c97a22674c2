package com.duowan.mobile.entlive.events;

/**
 * 周榜总数返回
 */
public class IRichTopClient_onQueryWeekTotalRsp_EventArgs {
}
