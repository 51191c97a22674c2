package com.yy.mobile.ui.basicfunction.uicore;

/**
 * 直播间基础功能
 */
public interface IBasicFunctionCore {
    void showScreenElementsView();
}
