package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

/**
 * 视频区的布局常量
 */
public class VideoLayoutConstants {
    /** 视频默认的上边距（dp） */
    public static final int DEFAULT_VIDEO_TOP = 110;
}
