/*
 * Builds a grid from linear layouts: a vertical outer layout with one horizontal row per
 * mMaxColumn views.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 按列数自动换行排列 adapter 给出的 view
 */
public class AutoGridViewGroup extends LinearLayout {

    private int mMaxColumn = 1;

    public AutoGridViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMaxColmun(int maxColumn) {
        mMaxColumn = maxColumn;
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // With 2 columns, five views start rows at 0, 2 and 4, giving rows of 2, 2 and 1; a
            // column count of zero throws ArithmeticException.
            if (i % mMaxColumn == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            // Zero width with weight 1 splits each row's width evenly among its views.
            row.addView(adapter.getView(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface Adapter {
        int getCount();

        View getView(int index);
    }
}
