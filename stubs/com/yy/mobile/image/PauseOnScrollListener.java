// Stand-in for the host's list scroll listener: image loads pause while the list scrolls (or flings), as asked.
package com.yy.mobile.image;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean pause = scrollState == SCROLL_STATE_TOUCH_SCROLL ? mPauseOnScroll : scrollState == SCROLL_STATE_FLING && mPauseOnFling;
        if (pause) {
            Glide.with(view.getContext()).pauseRequests();
        } else if (scrollState == SCROLL_STATE_IDLE) {
            Glide.with(view.getContext()).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
