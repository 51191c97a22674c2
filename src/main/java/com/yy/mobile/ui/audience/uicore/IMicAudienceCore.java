/*
 * Contract with one method, preLeaveChannel, which takes no arguments and returns nothing.
 */
package com.yy.mobile.ui.audience.uicore;

/**
 * 观众端麦序相关
 */
public interface IMicAudienceCore {
    void preLeaveChannel();
}
