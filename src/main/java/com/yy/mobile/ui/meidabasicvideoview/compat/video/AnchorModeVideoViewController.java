/*
 * Video controller for anchor mode during linked mic. It passes only the parent to the base, so it
 * behaves like BaseVideoViewController.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import java.util.List;

/**
 * 连麦时主播模式的视频控制器
 */
public class AnchorModeVideoViewController extends BaseVideoViewController {

    public AnchorModeVideoViewController(ViewGroup parent, int orientation, List<Object> layoutParsers) {
        super(parent);
    }
}
