/*
 * Mutable width and height pair that ReplayVideoFragment.fixedVideoLayout copies into layout
 * params.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/**
 * 视频显示区域的大小
 */
public class MediaVideoViewSize {
    public int screenWidth;
    public int videoHeight;
}
