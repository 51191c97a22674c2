package com.duowan.mobile.entlive.events;

/**
 * 小时榜信息返回
 */
public class IRichTopClient_onQueryHourRankInfoRsp_EventArgs {
}
