/*
 * Only constants: the help page address and its web view width and height.
 */
package com.yy.mobile.ui.turntable.guide;

/**
 * 天天抽奖的帮助页
 */
public class TurnTableGuideControl {
    public static final String TurntableBannerHelpUrl = "https://web.yy.com/turntable/help.html";
    /** 帮助页的宽、高（dp） */
    public static final int BannerHelpWebViewWidth = 300;
    public static final int BannerHelpWebViewHeight = 400;
}
