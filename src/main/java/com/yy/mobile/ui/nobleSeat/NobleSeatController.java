/*
 * Tracks whether the noble seat is resumed. onResume marks it resumed only if init has supplied an
 * activity, and onDispose clears both the flag and the activity.
 */
package com.yy.mobile.ui.nobleSeat;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * 贵族席位：随所在页面恢复与释放
 */
public class NobleSeatController {

    public boolean showNobleInAnchorCard = true;

    private Activity mActivity;
    private boolean mResumed;

    public void init(Activity activity, FragmentManager fragmentManager) {
        mActivity = activity;
    }

    public void onResume() {
        // Calling onResume before init, or after onDispose, leaves the seat not resumed.
        mResumed = mActivity != null;
    }

    public void onDispose() {
        mResumed = false;
        mActivity = null;
    }

    public boolean isResumed() {
        return mResumed;
    }
}
