// Stand-in for the host's swipe widget: a plain view that keeps what it is given (the swipe gesture is the host's).
package com.yy.mobile.ui.widget.swipeloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeDetectorView extends FrameLayout {

    OnSwipeListener mListener;
    View mTranslateView;
    boolean mEnableSwipe;
    int mCurrentPosition;
    int mWorkingMode;
    int mMinimumLandScapeThreshold;
    int mMaximumLandScapeThreshold;
    int mBottomLimitSwipeHeight;
    int mTopLimitSwipeHeight;

    public SwipeDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public void setmTranslateView(View view) {
        mTranslateView = view;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        mEnableSwipe = enableSwipe;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public void setWorkingMode(int mode) {
        mWorkingMode = mode;
    }

    public void setMinimumLandScapeThreshold(int threshold) {
        mMinimumLandScapeThreshold = threshold;
    }

    public void setMaximumLandScapeThreshold(int threshold) {
        mMaximumLandScapeThreshold = threshold;
    }

    public void setBottomLimitSwipeHeight(int height) {
        mBottomLimitSwipeHeight = height;
    }

    public void setTopLimitSwipeHeight(int height) {
        mTopLimitSwipeHeight = height;
    }

    public void onDestroyView() {
        mListener = null;
        mTranslateView = null;
    }
}
