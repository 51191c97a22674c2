package com.duowan.mobile.entlive.events;

/**
 * 显示内容推荐组件
 */
public class IMediaVideoBasicClient_showContentRecommendComponent_EventArgs {
}
