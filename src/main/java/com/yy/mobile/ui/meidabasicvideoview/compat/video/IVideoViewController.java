/*
 * Contract for video controllers: placing the video view, showing or hiding it, lifecycle hooks
 * and final release.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

/**
 * 视频控制器: 把视频view放进父容器, 跟随音视频模式显示或隐藏
 */
public interface IVideoViewController {

    void switchOrientation(int orientation);

    void removeVideoView();

    void setVideoEnable(boolean enable);

    void onStop();

    void onResume();

    void release();
}
