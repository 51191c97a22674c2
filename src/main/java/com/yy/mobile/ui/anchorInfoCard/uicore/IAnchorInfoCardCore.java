/*
 * Opens a person card by uid, optionally with an hdid as well.
 */
package com.yy.mobile.ui.anchorInfoCard.uicore;

/**
 * 用户名片
 */
public interface IAnchorInfoCardCore {
    void showPersonCard(long uid);

    void showPersonCard(long uid, String hdid);
}
