/*
 * Event holding one thumb string, set once and returned unchanged by getThumb.
 */
package com.duowan.mobile.entlive.events;

/**
 * 上下滑切换频道, 带新频道的截图
 */
public class SlideChannelEvent {
    private final String mThumb;

    public SlideChannelEvent(String thumb) {
        mThumb = thumb;
    }

    public String getThumb() {
        return mThumb;
    }
}
