// Stand-in for the host's round image view: a plain image view that keeps its border width.
package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends RecycleImageView {

    private int mBorderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }
}
