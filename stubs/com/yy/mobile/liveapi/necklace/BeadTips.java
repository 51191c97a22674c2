// Stand-in for the host's necklace: a tip shown for a while in a popup over its bead.
package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BeadTips {

    private final Bead mBead;
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private PopupWindow mPopup;

    public BeadTips(Bead bead, Activity activity) {
        mBead = bead;
        mActivity = activity;
    }

    /** The tip's content. */
    protected View onCreateView(Context context) {
        return new View(context);
    }

    public void show(long duration) {
        View anchor = mBead.getView();
        if (anchor == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mPopup == null) {
            mPopup = new PopupWindow(onCreateView(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View content = mPopup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, duration);
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }
}
