/*
 * Builds the bullet-comment canvas view for a channel component and hands it to the shared
 * LiveDanMuUtil singleton, which then drives it. The view is registered when created, opened or
 * closed on each orientation change, and stopped and unregistered when the view is destroyed.
 */
package com.yy.mobile.ui.basicgunview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicgunview.danmucanvas.DanmuCanvasView;

/**
 * 弹幕组件：持有弹幕视图，横屏时打开弹幕，竖屏时关闭
 */
public class BaseChannelDanMuComponent extends Component {

    /** 弹幕行数 */
    private static final int DANMU_LINES = 8;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LiveDanMuUtil danMuUtil = LiveDanMuUtil.getInstance();
        // The open status read with argument 1 goes into the view's constructor, and the view is
        // sized for DANMU_LINES rows.
        DanmuCanvasView danmuView = new DanmuCanvasView(getContext(), DANMU_LINES, danMuUtil.getDanmuOpenStatus(1));
        danMuUtil.setDanmuView(danmuView);
        // Runs after setDanmuView so the enabled state is applied once the new view is registered.
        danMuUtil.setDanmuEnabled(danMuUtil.isDanmuEnabled());
        // Opens in landscape and closes in portrait, the same rule onOrientationChanged uses
        // later.
        danMuUtil.open(isLandScapeMode());
        return danmuView;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        LiveDanMuUtil.getInstance().open(isLandscape);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops first, then drops the util's reference to this view.
        LiveDanMuUtil.getInstance().stopDanmu();
        LiveDanMuUtil.getInstance().setDanmuView(null);
    }
}
