// Stand-in for the host's image size settings.
package com.yy.mobile.image;

import android.content.res.Resources;

public class ImageConfig {

    public final int width;
    public final int height;

    public ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageConfig smallImageConfig() {
        return new ImageConfig(100, 100);
    }

    /** The image's own size. */
    public static ImageConfig fullImageConfig() {
        return new ImageConfig(0, 0);
    }

    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(0, 0);
    }

    /** The precision images are kept at: the config's width, else (the image's own size) the screen's. */
    public ImagePrecision getImagePrecision() {
        return new ImagePrecision(width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static class ImagePrecision {
        private final int mWidth;

        ImagePrecision(int width) {
            mWidth = width;
        }

        public int getWidth() {
            return mWidth;
        }
    }
}
