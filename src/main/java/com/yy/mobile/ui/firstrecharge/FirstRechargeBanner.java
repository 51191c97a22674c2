/*
 * Holds the activity, container and source code passed to init. onDestroy clears the activity and
 * container references.
 */
package com.yy.mobile.ui.firstrecharge;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 礼物面板上的首充入口
 */
public class FirstRechargeBanner {

    private Activity mActivity;
    private ViewGroup mContainer;
    private int mFrom;

    public void init(Activity activity, ViewGroup container, int from) {
        mActivity = activity;
        mContainer = container;
        mFrom = from;
    }

    public void onDestroy() {
        mActivity = null;
        mContainer = null;
    }
}
