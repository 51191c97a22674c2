/*
 * Audience video controller. Construction passes only the parent on, so it behaves like
 * BaseVideoViewController.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import java.util.List;

/**
 * 观众视频控制器
 */
public class AudienceVideoViewController extends BaseVideoViewController {

    public AudienceVideoViewController(ViewGroup parent, List<Object> layoutParsers) {
        super(parent);
    }
}
