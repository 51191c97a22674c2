// Stand-in for the host's necklace: a bead, one button of the live room's bar, with the hooks its necklace calls.
package com.yy.mobile.liveapi.necklace;

import android.view.View;

public abstract class Bead {

    protected final NecklaceContext necklace;
    View mView;

    public Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    /** The bead's view, once the necklace has made it. */
    public View getView() {
        return mView;
    }

    public void onCreate() {
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public void onVisibleChange(boolean visible, int position) {
    }

    public void onOrientationChange(boolean isLandscape) {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public void onDestroy() {
    }
}
