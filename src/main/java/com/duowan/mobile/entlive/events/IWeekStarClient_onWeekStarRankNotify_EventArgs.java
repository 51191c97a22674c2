package com.duowan.mobile.entlive.events;

/**
 * 周星排名通知
 */
public class IWeekStarClient_onWeekStarRankNotify_EventArgs {
}
