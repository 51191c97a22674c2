/*
 * Provides the auxiliary video frame, whose only exposed property is an integer style.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/**
 * 辅助视频画框
 */
public interface IMediaAuxiliaryVideoViewFrameCore {
    AuxiliaryVideoViewFrame getAuxiliaryVideoViewFrame();

    interface AuxiliaryVideoViewFrame {
        int getStyle();
    }
}
