// Stand-in for the host's image size settings.
package com.yy.mobile.image;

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
}
