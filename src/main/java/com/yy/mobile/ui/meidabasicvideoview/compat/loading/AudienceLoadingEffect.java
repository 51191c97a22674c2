/*
 * Interface for audience video loading visuals, marked as an expected declaration that an
 * @SpdtActual class such as DefaultAudienceLoadingEffect implements.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.unionyy.mobile.spdt.annotation.SpdtExpect;

/**
 * 观众端视频加载效果, 各渠道可以有自己的实现
 */
@SpdtExpect
public interface AudienceLoadingEffect {

    void startLoading(View loadingRootView, ImageView loadingView, String snapshot, Drawable loadingDrawable);

    void stopLoading(View loadingRootView, ImageView loadingView, String snapshot);
}
