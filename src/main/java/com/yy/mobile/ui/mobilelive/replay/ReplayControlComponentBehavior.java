/*
 * Declares what a replay progress-bar control must answer: showing or toggling the progress
 * layout, and taking the video fragment as its proxy.
 */
package com.yy.mobile.ui.mobilelive.replay;

import com.yy.mobile.ui.mobilelive.ReplayVideoFragment;

/**
 * 回放控制组件：进度条
 */
public interface ReplayControlComponentBehavior {
    void updateProgressShowStatus(boolean canShow);

    void changProgressLayoutVisibility();

    void setVideoPlayComponentProxy(ReplayVideoFragment videoFragment);
}
