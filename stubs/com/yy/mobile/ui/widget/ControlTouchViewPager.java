// Stand-in for the host's widget: a ViewPager whose paging by touch can be turned off.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControlTouchViewPager extends ViewPager {

    public ControlTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mPagingEnabled = true;

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }
}
