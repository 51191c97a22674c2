package com.duowan.mobile.entlive.events;

/**
 * 贡献榜入口要打开礼物面板
 */
public class IRichTopClient_showGift_EventArgs {
}
