// Stand-in for the host's image span: an image in the text, aligned as ImageSpan aligns it, with room left and
// right of it.
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {

    public float mMarginLeft;
    public float mMarginRight;

    public CustomImageSpan(Drawable drawable) {
        this(drawable, ALIGN_BOTTOM);
    }

    public CustomImageSpan(Drawable drawable, float verticalAlignment) {
        this(drawable, verticalAlignment, 0, 0);
    }

    public CustomImageSpan(Drawable drawable, float verticalAlignment, float marginLeft, float marginRight) {
        super(drawable, (int) verticalAlignment);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + (int) (mMarginLeft + mMarginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + mMarginLeft, top, y, bottom, paint);
    }
}
