// Stand-in for the host's image loader: shows the placeholder, then loads through Glide and shows the image, or
// the error image if it fails.
package com.yy.mobile.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.image.ImageConfig;

public class ImageLoader {

    public interface ImageLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Object resource);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadImage(view, url, ImageConfig.fullImageConfig(), placeholder, placeholder, null);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error, ImageLoadListener listener) {
        loadImage(view, url, ImageConfig.fullImageConfig(), placeholder, error, listener);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholder, int error) {
        loadImage(view, url, config, placeholder, error, null);
    }

    private static void loadImage(final ImageView view, String url, ImageConfig config, int placeholder, final int error,
                                  final ImageLoadListener listener) {
        view.setImageResource(placeholder);
        RequestOptions options = config.width > 0 ? RequestOptions.overrideOf(config.width, config.height) : new RequestOptions();
        Glide.with(view).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                view.setImageResource(error);
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                return false;
            }
        }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }
        });
    }
}
