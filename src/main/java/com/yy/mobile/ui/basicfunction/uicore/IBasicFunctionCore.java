/*
 * Live-room basic functions: slide menu items are added, and removed by tag, red dots are tracked
 * per tag, and the menu and screen elements are shown or hidden.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.ui.basicfunction.ActionInfo;

import java.util.List;

/**
 * 直播间基础功能
 */
public interface IBasicFunctionCore {
    void showScreenElementsView();

    /** 在侧滑菜单加入一项 */
    void setAction(ActionInfo info);

    void removeActionByTag(String tag);

    void hideSlideFunctionsComponent();

    /**
     * Red dots are added and removed by the same tag string that getSlideMenuRedDotList reports.
     */
    void addSlideMenuRedDot(String tag);

    void removeSlideMenuRedDot(String tag);

    /** 打开侧滑菜单 */
    void showSlideFunctionsComponent();

    /** 侧滑菜单里有红点的项 */
    List<String> getSlideMenuRedDotList();
}
