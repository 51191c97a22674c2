// Stand-in for the host's image loader: loads through Glide, with the placeholder shown until the image is ready
// and the error image if it fails.
package com.yy.mobile.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yy.mobile.image.ImageConfig;

public class ImageLoader {

    public interface ImageLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Object resource);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadImage(view, url, new RequestOptions().placeholder(placeholder), null);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error, ImageLoadListener listener) {
        loadImage(view, url, new RequestOptions().placeholder(placeholder).error(error), listener);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        loadImage(view, url, config.width > 0 ? options.override(config.width, config.height) : options, null);
    }

    private static void loadImage(ImageView view, String url, RequestOptions options, final ImageLoadListener listener) {
        Glide.with(view).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                return false;
            }
        }).into(view);
    }
}
