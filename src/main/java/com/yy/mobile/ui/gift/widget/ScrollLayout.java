/*
 * Pages its children side by side. Each child is measured to exactly this layout's size and placed
 * one full width to the right of the previous child.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 背包的页：每页和本控件一样大，从左到右并排
 */
public class ScrollLayout extends ViewGroup {

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default ViewGroup measurement fixes this view's own size first, and the children
        // then receive that size as EXACTLY specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*width to (i+1)*width. With a width of 1080 and three children, they
            // sit at 0–1080, 1080–2160 and 2160–3240, so only the first lies within the bounds
            // until the content is scrolled. GONE children still take a slot.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
    }
}
