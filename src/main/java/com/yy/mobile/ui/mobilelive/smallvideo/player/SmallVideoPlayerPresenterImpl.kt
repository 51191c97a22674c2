package com.yy.mobile.ui.mobilelive.smallvideo.player

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.widget.SlideDirection

/**
 * The presenter of one small-video page: [fetch] gives the video of the page, or of the one beside it.
 */
class SmallVideoPlayerPresenterImpl(
    private val fragment: SmallVideoPlayerFragment,
    private val fetch: (SlideDirection) -> SmallVideoInfo
) {

    fun onViewCreated() {
        fragment.showTitle(fetch(SlideDirection.Origin).title)
    }
}
