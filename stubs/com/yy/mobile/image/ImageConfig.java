// Stand-in for the host's image library: the size an image loads at (0: its own size).
package com.yy.mobile.image;

public class ImageConfig {

    public final int width;
    public final int height;

    public ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageConfig fullImageConfig() {
        return new ImageConfig(0, 0);
    }

    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(0, 0);
    }
}
