// Stand-in for SVGAPlayer (not served): a plain image view that starts and stops an animated drawable.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean mAnimating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        mAnimating = true;
        // Starts any Animatable drawable; SVGAPlayer instead steps its own SVGA drawable through
        // frames.
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    public void stopAnimation() {
        mAnimating = false;
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }
}
