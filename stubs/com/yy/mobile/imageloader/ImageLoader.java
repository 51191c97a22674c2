// Stand-in for the host's image loader: images through Glide (the placeholder first, the error image if it fails),
// and the bitmaps loaded so far kept by their key.
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.transform.YYBitmapTransformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

    private static final Map<String, BitmapDrawable> CACHE = Collections.synchronizedMap(new HashMap<String, BitmapDrawable>());

    public interface BitmapLoadListener {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed(Exception e);
    }

    public static void loadImageResource(int resId, ImageView view, ImageConfig config) {
        view.setImageResource(resId);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Shows the default image until the image has loaded. */
    public static void loadImage(String url, final ImageView view, ImageConfig config, int defaultResId) {
        view.setImageResource(defaultResId);
        Glide.with(view.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                view.setImageDrawable(drawable);
            }
        });
    }

    public static void loadBitmap(Context context, String url, final BitmapLoadListener listener) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                listener.onResourceReady(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(null);
            }
        });
    }

    /** Loads the image into the cache. */
    public static void preloadBitmap(final String url, final ImageConfig config, int defaultResId) {
        loadBitmap(BasicConfig.getInstance().getAppContext(), url, new BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                addBitmapToCache(url, new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap), config);
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        });
    }

    public static BitmapDrawable getBitmapFromCache(String key) {
        return CACHE.get(key);
    }

    public static BitmapDrawable getBitmapFromCache(String key, ImageConfig config) {
        return CACHE.get(key);
    }

    public static void addBitmapToCache(String key, BitmapDrawable drawable) {
        CACHE.put(key, drawable);
    }

    public static void addBitmapToCache(String key, BitmapDrawable drawable, ImageConfig config) {
        CACHE.put(key, drawable);
    }

    /** The resource as a bitmap; none for no resource (0). */
    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig config) {
        if (resId == 0) {
            return null;
        }
        return ImageUtil.getBitmapDrawableFromResource(config.width, config.height, resId);
    }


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

    /** Loads an image into a view through the transformations given. */
    public static class Builder {
        private final ImageView mView;
        private final String mUrl;
        private YYBitmapTransformation[] mTransforms = {};

        private Builder(ImageView view, String url) {
            mView = view;
            mUrl = url;
        }

        public static Builder obtain(ImageView view, String url) {
            return new Builder(view, url);
        }

        public Builder setTransform(YYBitmapTransformation[] transforms) {
            mTransforms = transforms;
            return this;
        }

        public void load() {
            Glide.with(mView).load(mUrl).apply(mTransforms.length == 0 ? new RequestOptions()
                    : RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(mTransforms))).into(mView);
        }
    }
}
