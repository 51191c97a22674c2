package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

/**
 * Layout values of the video area.
 */
public class VideoLayoutConstants {
    /** The video's default top, in dp. */
    public static final int DEFAULT_VIDEO_TOP = 110;
}
