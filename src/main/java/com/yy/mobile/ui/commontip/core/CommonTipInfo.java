/*
 * Plain data for a tip: its text, a link to open, a full-screen web flag and a level.
 */
package com.yy.mobile.ui.commontip.core;

/**
 * 通用提示：文字、点击打开的链接、级别
 */
public class CommonTipInfo {
    public boolean isFullScreenWeb;
    public String txt;
    public String url;
    public int level;
}
