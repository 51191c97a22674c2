/*
 * Host-side state of the gift panel and of its gift icon's visibility.
 */
package com.yy.mobile.ui.gift.core;

/**
 * 礼物面板的界面状态（宿主的核心应答）
 */
public interface IGiftUICore {
    boolean isGiftComponentShow();

    void setGiftIconVisible(boolean visible);

    boolean isGiftIconVisible();
}
