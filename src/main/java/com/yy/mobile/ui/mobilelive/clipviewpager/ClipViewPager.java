/*
 * Keeps a flag that says whether a page change is under way. The listener added in the constructor
 * sets the flag whenever the scroll state leaves idle and clears it when the pager settles.
 */
package com.yy.mobile.ui.mobilelive.clipviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ClipViewPager extends ViewPager {
    private boolean mChangeCurrentItem;

    public ClipViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging and settling both count as changing. Only SCROLL_STATE_IDLE clears the
                // flag.
                mChangeCurrentItem = state != SCROLL_STATE_IDLE;
            }
        });
    }

    /** 正在切换页面 */
    public boolean isChangeCurrentItem() {
        return mChangeCurrentItem;
    }
}
