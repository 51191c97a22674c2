// Stand-in for the host image loader's base of a bitmap transformation (a Glide one).
package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class YYBitmapTransformation extends BitmapTransformation {
}
