// Stand-in for the host's slide view: the adapter that the view asks before a slide and tells after it.
package com.yy.mobile.widget;

public abstract class SlideAdapter<VH extends SlideViewHolder> {

    public abstract boolean canSlideTo(SlideDirection direction);

    public abstract void finishSlide(SlideDirection direction);
}
