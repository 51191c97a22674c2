package com.duowan.mobile.entlive.events;

/**
 * 贡献榜要收起（去送礼上榜）
 */
public class IRichTopClient_onHideRichTopFragment_EventArgs {
}
