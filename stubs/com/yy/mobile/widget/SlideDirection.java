// Stand-in for the host's slide view: the way a slide goes.
package com.yy.mobile.widget;

public enum SlideDirection {
    Next, Prev, Origin
}
