// Stand-in for the host's view pager widget: a plain ViewPager.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class FixedTouchViewPager extends ViewPager {

    public FixedTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
