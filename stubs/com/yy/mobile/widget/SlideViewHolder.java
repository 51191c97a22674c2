// Stand-in for the host's slide view: the holder of one page.
package com.yy.mobile.widget;

public class SlideViewHolder {
}
