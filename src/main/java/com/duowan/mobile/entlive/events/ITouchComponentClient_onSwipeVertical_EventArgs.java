package com.duowan.mobile.entlive.events;

/**
 * 直播间上下滑动
 */
public class ITouchComponentClient_onSwipeVertical_EventArgs {
}
