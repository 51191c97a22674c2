/*
 * Immutable pair of a show flag and a guide type, posted on the plugin bus.
 */
package com.yy.mobile.ui.basefunction.followguide;

/**
 * 显示或移除关注引导
 */
public class ShowFollowGuideEventArgs {
    public final boolean mIsShow;
    public final int mType;

    public ShowFollowGuideEventArgs(boolean isShow, int type) {
        mIsShow = isShow;
        mType = type;
    }
}
