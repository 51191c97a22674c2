/*
 * Groups the calls the replay video view must answer under IView. Presenter declares no methods.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

/**
 * 回放视频组件
 */
public interface ReplayVideoComponentContract {

    interface IView {
        void updateVideoAreaClickListener();

        void finish();

        void fixedVideoLayout(MediaVideoViewSize size, boolean isFitWidth);

        void setRootViewBackgroundResource();

        void setVisibility(int id, int visibility);

        boolean isLandScape();
    }

    interface Presenter {
    }
}
