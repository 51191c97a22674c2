// Stand-in for the host's image helpers.
package com.yy.mobile.util;

import android.graphics.Bitmap;

public class YYImageUtils {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
