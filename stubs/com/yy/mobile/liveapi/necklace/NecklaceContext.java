// Stand-in for the host's necklace: what a bead may ask of its place in the bar.
package com.yy.mobile.liveapi.necklace;

public interface NecklaceContext {
    void requestShowSelf();

    void requestHideSelf();

    boolean isVisible();
}
