package com.yy.mobile.ui.mobilelive.smallvideo.queue;

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;

/**
 * The videos of the small-video page, read as a slide list, and whether more are on the way.
 */
public interface SmallVideoQueueRepo {

    SlideList<SmallVideoInfo> getList();

    QueueRepoState currentState();

    void destroy();
}
