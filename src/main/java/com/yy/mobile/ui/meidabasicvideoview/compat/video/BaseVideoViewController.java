/*
 * Base for the video controllers. The constructor adds a plain full-size View to the parent and
 * sets its visibility from the global video-enable state. After that, setVideoEnable toggles the
 * view between VISIBLE and GONE, and release removes it. The orientation, stop and resume hooks do
 * nothing here.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;

/**
 * 视频view铺满父容器; 画面由宿主的媒体SDK渲染
 */
public abstract class BaseVideoViewController implements IVideoViewController {

    protected final ViewGroup mParent;
    protected final View mVideoView;

    protected BaseVideoViewController(ViewGroup parent) {
        mParent = parent;
        mVideoView = new View(parent.getContext());
        parent.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setVideoEnable(AudienceVideoEnableManager.getInstance().isVideoEnable());
    }

    @Override
    public void switchOrientation(int orientation) {
    }

    @Override
    public void removeVideoView() {
        // release calls this too. ViewGroup.removeView ignores a view that is not its child, so a
        // second removal changes nothing.
        mParent.removeView(mVideoView);
    }

    @Override
    public void setVideoEnable(boolean enable) {
        mVideoView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        removeVideoView();
    }
}
