// Stand-in for the host's widget: a ViewPager.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ControlTouchViewPager extends ViewPager {

    public ControlTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
