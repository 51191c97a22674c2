/*
 * Default loading visuals: a snapshot URL is loaded through Glide with the loading drawable as
 * placeholder; otherwise the drawable is shown directly and animated.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.unionyy.mobile.spdt.annotation.SpdtActual;

/**
 * 默认加载效果: 有截图时显示截图(加载图作占位), 否则显示加载图
 */
@SpdtActual
public class DefaultAudienceLoadingEffect implements AudienceLoadingEffect {

    @Override
    public void startLoading(View loadingRootView, ImageView loadingView, String snapshot, Drawable loadingDrawable) {
        // A null or zero-length snapshot takes the drawable branch.
        if (!TextUtils.isEmpty(snapshot)) {
            Glide.with(loadingView).load(snapshot).apply(RequestOptions.placeholderOf(loadingDrawable)).into(loadingView);
        } else {
            loadingView.setImageDrawable(loadingDrawable);
            if (loadingDrawable instanceof Animatable) {
                ((Animatable) loadingDrawable).start();
            }
        }
    }

    @Override
    public void stopLoading(View loadingRootView, ImageView loadingView, String snapshot) {
        // Whatever drawable is current, whether animated or loaded, is stopped before the Glide
        // request is cleared and the image is emptied.
        Drawable drawable = loadingView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // Clearing cancels a pending snapshot load so that it cannot land in the view after
        // stopLoading.
        Glide.with(loadingView).clear(loadingView);
        loadingView.setImageDrawable(null);
    }
}
