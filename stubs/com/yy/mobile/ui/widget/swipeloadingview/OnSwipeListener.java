// Stand-in for the host's swipe widget: what it reports of a swipe (direction 0 to 3).
package com.yy.mobile.ui.widget.swipeloadingview;

public interface OnSwipeListener {
    void onSwipeStart(int direction);

    void onSwiping(float swipePercent, int direction);

    void onPostSwipe(int direction);

    void onSwipeFinished(int direction);

    void onSwipeCanceled(int direction);

    void onSwipeLandScape(int direction);

    void onSwipeDistance(float distance);
}
