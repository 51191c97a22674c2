package com.duowan.mobile.entlive.events;

/**
 * 周星排名返回
 */
public class IWeekStarClient_onWeekStarRankRsp_EventArgs {
}
